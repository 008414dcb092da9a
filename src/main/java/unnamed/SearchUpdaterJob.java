/*
 * A retrying job that runs a SearchQueryStep for this job inside a read transaction. When the
 * database is locked, it reschedules itself with a delay of 2000.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;

class SearchUpdaterJob extends RetryingJob {

    public SearchUpdaterJob(PatternItemWatcher owner) {
        super("Search updater", 2000);
        this.owner2 = owner;
    }

    final PatternItemWatcher owner2;

    @Override
    protected void doWork(IProgressMonitor monitor) {
        SearchQueryStep step = new SearchQueryStep(this,monitor);
        TransactionRunner.runInReadTransaction(step, true);
    }
}
