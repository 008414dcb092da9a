/*
 * Database listener adapter bound to an agenda updater that overrides none of the adapter's
 * callbacks.
 */
package unnamed;

import com.fensalix.db.DatabaseListenerAdapter;

class ProjectDatabaseListener extends DatabaseListenerAdapter {
  final AgendaUpdater owner;

  ProjectDatabaseListener( AgendaUpdater owner ) {
    this.owner = owner;
  }
}
