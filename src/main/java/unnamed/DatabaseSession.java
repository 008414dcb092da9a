/*
 * Ties a navigator and a database to one LocateLastOpenFolderJob. The constructor registers a
 * database listener and a location listener, and both of them schedule that job immediately.
 * refresh unregisters both listeners again.
 */
package unnamed;

import com.fensalix.db.Database;
import com.fensalix.db.IDatabaseListener;

public class DatabaseSession
    implements Refreshable

{
    private Navigator          navigator;
    Database    database;
    private IDatabaseListener       databaseListener   = new DatabaseSessionListener( this );
    private LocationChangeListener            sessionListener    = new SessionLoginListener( this );
    /**
     * Shared with DatabaseSessionListener and SessionLoginListener, which call scheduleNow on it.
     */
    LocateLastOpenFolderJob         helper;

    public DatabaseSession( Navigator navigator, Database database )
    {
        this.navigator = navigator;
        this.database = database;
        this.helper = new LocateLastOpenFolderJob( this.navigator );
        this.navigator.addListener( sessionListener );
        this.database.addListener( databaseListener );
    }

    @Override
    public void refresh()
    {
        // Only removes the two listeners and does not add them back, so afterwards no event
        // schedules the helper.
        database.removeListener( databaseListener );
        navigator.removeListener( sessionListener );
    }

}
