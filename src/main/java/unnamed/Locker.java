/*
 * A contract for taking and releasing a lock tied to a Containment; lock also takes a progress
 * monitor.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;

public interface Locker {
    void lock(Containment provider, IProgressMonitor monitor);

    void unlock(Containment provider);

}
