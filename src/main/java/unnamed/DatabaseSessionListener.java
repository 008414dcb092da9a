/*
 * Database listener that schedules the session's helper job at once after a sync session finishes
 * or after a login that was not cancelled.
 */
package unnamed;

import com.fensalix.db.DatabaseListenerAdapter;

class DatabaseSessionListener
    extends DatabaseListenerAdapter
{
    final DatabaseSession   owner;

    DatabaseSessionListener( DatabaseSession sessionhelper )
    {
        super();
        owner = sessionhelper;
    }

    public void loggedIn( boolean cancelled )
    {
        // A cancelled login leaves the helper unscheduled.
        if ( cancelled ) {
            return;
        }
        owner.helper.scheduleNow();
    }

    public void syncSessionFinished()
    {
        owner.helper.scheduleNow();
    }
}
