/*
 * Backs up the database to a chosen path, creating missing parent folders first, then queues a
 * dialog reporting the backup file's absolute path and length in bytes.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.ItemException;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;

import java.io.File;

import lombok.SneakyThrows;

public class BackupDatabaseOperation  extends SafeProgressTask {
    private File destinationFile;

    public BackupDatabaseOperation(File destinationFile) {
        this.destinationFile = destinationFile;
    }

    @Override
    @SneakyThrows
    protected void doRun(IProgressMonitor pm) {
        // make sure that final destination parent folder exists
        if (  !destinationFile.getParentFile().exists()) {
            // A false result from mkdirs means the folder could not be created, so the task fails
            // before the database backup is attempted.
            if (!destinationFile.getParentFile().mkdirs()) {
                throw new ItemException(CMsg.getMessage("backupOperation.failedDestinationFolderCreation"));
            }
        }
        // The message uses the file returned by backup rather than destinationFile.
        File outputFile = BaseController.getDatabase().backup(destinationFile.getPath());
        String message =
              String.format(CMsg.getMessage("backupOperation.backUpDatabaseDialog.message"),
        		  outputFile.getAbsolutePath(),
        		  outputFile.length());
        UiExecutor.asyncExec(
            new BackupDialogRunnable(this, message));
        // The monitor may be null, so done is signalled only when one was passed in.
        if(pm != null) {
            pm.done();
        }
    }
}
