/*
 * A single shared Locker that turns a Containment into an Eclipse scheduling rule and acquires or
 * releases that rule through the platform job manager.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;

import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;

class LockManager implements Locker {

    IJobManager jobManager = Job.getJobManager();

    private LockManager() {
    }

    private static LockManager instance;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public synchronized static LockManager getInstance() {
        if (instance == null) {
            instance = new LockManager();
        }
        return instance;
    }

    @Override
    public void lock(Containment provider, IProgressMonitor monitor) {
        // beginRule blocks until the rule is free, and it must be balanced by endRule on the same
        // thread.
        jobManager.beginRule(Adapters.getSchedulingRule(provider), Adapters.toEclipseMonitor(monitor));
    }

    @Override
    public void unlock(Containment provider) {
        jobManager.endRule(Adapters.getSchedulingRule(provider));
    }
}
