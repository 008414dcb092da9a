/*
 * Transaction job that stores its CommitTask's commit time as a long license property under a
 * fixed key.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

class LicenseUpdateTask extends TransactionJob {
   final CommitTask source;

   LicenseUpdateTask(CommitTask commitTask, boolean internal) {
      super(internal);
      this.source = commitTask;
   }

   @Override
   protected void execute(Transaction trx, IProgressMonitor monitor) {
      trx.setLicensePropertyAsLong("PID-3-4", source.commitTime);
   }
}
