/*
 * Runs an ItemMoveJob for the given item and before/after flag against the navigator's current
 * selection, after processItem has updated that selection. The move job reports on the same
 * progress monitor.
 */
package unnamed;

import com.fensalix.bfolders.base.Contextual;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;

public class DropBetweenJob extends AbstractItemJob {

   private Object item;
   private boolean insertBefore;

   public DropBetweenJob( Object item, boolean insertBefore, Contextual context ) {
      super(context, CMsg.getMessage("dropBetweenJob.dropBetween"));

      this.item = item;
      this.insertBefore = insertBefore;
   }

   protected void runOperation( IProgressMonitor monitor ) {
      SelectionState state = NavigatorLocation.getSelection();

      state = processItem(state, monitor);

      JobExecutor.execute(new ItemMoveJob(item, insertBefore, state), monitor, null);
   }
}
