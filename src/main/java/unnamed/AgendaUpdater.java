/*
 * Links an item list view to a database and a navigator: construction registers an
 * ItemChangeListener with the navigator, and refresh() unregisters that listener and cancels the
 * retrying job created when the object is built.
 */
package unnamed;

import com.fensalix.db.Database;
import com.fensalix.db.IDatabaseListener;

public class AgendaUpdater implements Refreshable {
    final ItemList view;
    private final Database database;
    IDatabaseListener databaseListener = new ProjectDatabaseListener(this);

    private final Navigator listenerRegistry;

    private final LocationChangeListener listener;

    RetryingJob agendaUpdater = new VirtualFolderRefresh(this, "Agenda updater", 2*1000);

    public AgendaUpdater(ItemList view, Database db, Navigator listenerRegistry) {
        this.listener = new ItemChangeListener(this);
        // View, database and registry must all be non-null, else IllegalArgumentException is
        // thrown before any of them is stored or the listener registered.
        if (!(null!=view && null!=db && null!=listenerRegistry))
        throw new IllegalArgumentException();        this.view = view;
        this.database = db;
        this.listenerRegistry = listenerRegistry;


        listenerRegistry.addListener(this.listener);

    }
    @Override
    public void refresh() {
        // Undoes the registration made in the constructor, then stops the job.
        listenerRegistry.removeListener(this.listener);
        agendaUpdater.cancel();
    }
    }
