/*
 * Within a transaction, reads and stores the license checker's start time. It then schedules a
 * commit task carrying that time to run after a delay of 5000.
 */
package unnamed;

import com.fensalix.db.Transaction;

class TransactionCallback3 implements TransactionCallback {
	final LicenseChecker owner;

	TransactionCallback3(LicenseChecker owner) {
		this.owner = owner;
	}

	@Override
	public void process(Transaction tran) {
		LicenseChecker.readStartTimeFrom(owner, tran);
		owner.storeStartTime();
		new CommitTask(owner.startTime).scheduleAfter(5000L);
	}
}
