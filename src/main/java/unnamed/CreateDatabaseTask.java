/*
 * Creates a new database under the stored name and logs in to it, announcing the step on the
 * progress monitor before it starts.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;

public class CreateDatabaseTask extends SafeProgressTask
{
   String databaseName;

   public CreateDatabaseTask(String databaseName)
   {
      super();
      this.databaseName = databaseName;
   }

   @Override
   protected void doRun(IProgressMonitor monitor)
   {
      monitor.beginTask(CMsg.getMessage("createNewDatabaseRunnable.creatingDatabase"), 0);

      BaseController.getDatabase().createNewDatabaseAndLogIn(databaseName, false);
   }

}
