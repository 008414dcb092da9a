/*
 * Transaction task that refills a context combo for the owning listener's outer object, then
 * selects the entry for the given item ID. The combo is filled before the selection is set, and
 * the selected element is the label built for the item ID in the same transaction.
 */
package unnamed;

import com.fensalix.db.Transaction;
import com.fensalix.db.UniqueID;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.StructuredSelection;

class NewContextSelector
   implements TransactionTask
{
   final NewContextListener owner;
   private final ComboViewer viewer;
   private final UniqueID itemId;

   NewContextSelector(NewContextListener listener, ComboViewer comboviewer, UniqueID uniqueid)
   {
      owner = listener;
      
      viewer = comboviewer;
      itemId = uniqueid;
   }

   
   public void run(Transaction transaction)
   {
      FieldEditorFactory.dispatchFillContextCombo(owner.outer, viewer, transaction);
      viewer.setSelection( new StructuredSelection( FieldEditorFactory.contextLabelProvider.createLabel(itemId, transaction) ) );    
   }
}
