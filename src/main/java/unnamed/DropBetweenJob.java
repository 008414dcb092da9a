package unnamed;

import com.fensalix.bfolders.base.Contextual;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;

public class DropBetweenJob extends AbstractItemJob {

   private Object item;
   private boolean copy;

   public DropBetweenJob( Object item, boolean copy, Contextual context ) {
      super(context, CMsg.getMessage("dropBetweenJob.dropBetween"));

      this.item = item;
      this.copy = copy;
   }

   protected void runOperation( IProgressMonitor monitor ) {
      SelectionState state = NavigatorLocation.getSelection();

      state = processItem(state, monitor);

      JobExecutor.execute(new ItemMoveJob(item, copy, state), monitor, null);
   }
}
