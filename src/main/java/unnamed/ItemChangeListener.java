package unnamed;

class ItemChangeListener implements ItemListener {
  final AgendaUpdater owner;

  ItemChangeListener( AgendaUpdater owner ) {
    this.owner = owner;
  }

  @Override
  public void onItem( LocationChangeEvent event ) {
    if( event.folderChanged() || event.dataViewChanged() ) {
      boolean aBFolders = false;
      boolean bBFolders = false;
      boolean isView = false;
      if( event.getOldState() != null ) {
        aBFolders = event.getOldState().getDataView() == ElementKind.AGENDA;
      }
      if( event.getNewState() != null ) {
        bBFolders = event.getNewState().getDataView() == ElementKind.AGENDA;
        isView = event.getNewState().getFolder() == owner.view;
      }
      if( bBFolders && !aBFolders ) {
        owner.agendaUpdater.scheduleNow();
      }
    }
  }
}
