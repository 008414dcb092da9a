/*
 * Maps database events onto the owning DatabaseListenerBase. Commit and rollback call refresh2,
 * and a finished sync or a logout that was not cancelled calls update. A login that was not
 * cancelled calls onChange.
 */
package unnamed;

import com.fensalix.db.DatabaseListenerAdapter;

class SessionRefreshListener
    extends DatabaseListenerAdapter
{
    final DatabaseListenerBase  owner;

    SessionRefreshListener(DatabaseListenerBase databaselistenerbase )
    {
        super();
        owner = databaselistenerbase;
    }

    public void transactionCommitted()
    {
    	owner.refresh2();
    }

    public void transactionRolledBack()
    {
    	owner.refresh2();
    }

    public void syncSessionFinished()
    {
    	owner.update();
    }

    public void loggedOut( boolean cancelled )
    {
        // Cancelled logouts are ignored, and cancelled logins are ignored the same way below.
        if ( cancelled ) {
            return;
        }
        owner.update();
    }

    public void loggedIn( boolean cancelled )
    {
        if ( cancelled ) {
            return;
        }
        owner.onChange();
    }
}
