/*
 * Job that sets the navigator selection to the given items, or clears it when items is null; an
 * empty array is rejected in the constructor. It returns early when there is no selection state or
 * when asked to clear an already empty selection. It also returns early when the single given item
 * is already the only selected item, compared by identity. Otherwise processItem updates the state
 * before the selection is set with this class as its source.
 */
package unnamed;

import com.fensalix.bfolders.base.Contextual;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;

public class SelectItemsJob extends AbstractItemJob {

   Object[] items;

   public SelectItemsJob( Object[] items, Contextual context ) {
      super(context, CMsg.getMessage("selectItemsJobs.selectItems"));
      if( items != null && items.length == 0 ) {
         throw new IllegalArgumentException();
      }
      this.items = items;
   }

   protected void runOperation( IProgressMonitor monitor ) {
      SelectionState state = NavigatorLocation.getSelection();
      if( state == null ) return;
      if( items == null ) {
         if( state.getSelection() == null ) return;
      }
      else if(
            state.getSelection() != null &&
               state.getSelection().length == 1 &&
               items.length == 1 &&
               items[0] == state.getSelection()[0] ) {
            return;
      }


      state = processItem(state, monitor);

      NavigatorLocation.setSelection( state, items, SelectItemsJob.class );
   }
}
