/*
 * Starts an immediate agenda update when navigation enters the agenda data view.
 */
package unnamed;

class ItemChangeListener implements LocationChangeListener {
  final AgendaUpdater owner;

  ItemChangeListener( AgendaUpdater owner ) {
    this.owner = owner;
  }

  @Override
  public void onLocationChanged( LocationChangeEvent event ) {
    // A null old or new state counts as not being the agenda.
    if( event.folderChanged() || event.dataViewChanged() ) {
      boolean wasAgenda = false;
      boolean isAgenda = false;
      boolean isView = false;
      if( event.getOldState() != null ) {
        wasAgenda = event.getOldState().getDataView() == ElementKind.AGENDA;
      }
      if( event.getNewState() != null ) {
        isAgenda = event.getNewState().getDataView() == ElementKind.AGENDA;
        isView = event.getNewState().getFolder() == owner.view;
      }
      // Fires only on entering, e.g. a switch from another view to AGENDA, not when the agenda was
      // already shown.
      if( isAgenda && !wasAgenda ) {
        owner.agendaUpdater.scheduleNow();
      }
    }
  }
}
