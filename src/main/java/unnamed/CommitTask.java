package unnamed;

import com.fensalix.db.IProgressMonitor;

/**
 * Stores the trial start time in the license properties of the database,
 * retrying while the database is locked.
 */
class CommitTask extends RetryingJob {
	final long commitTime;

	CommitTask(long commitTime) {
		// The job name and 5000 go to RetryingJob, which retries while the database is locked.
		super("License update", 5000);
		this.commitTime = commitTime;
	}

	@Override
	protected void doWork(IProgressMonitor monitor) {
		new LicenseUpdateTask(this, true).doRun(monitor);
	}
}
