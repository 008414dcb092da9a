package unnamed;

/********************************************************************************************************************
 * EventDispatcher - forwards history events to the folder view
 *******************************************************************************************************************/

public class EventDispatcher implements ResultListener {

    final AbstractFolderView handler;

    public EventDispatcher( AbstractFolderView handler ) {
        this.handler = handler;
    }

    @Override
    public void onResult( HistoryEventAdapter event ) {
        switch ( event.getKind() ) {
            case 5:
            case 8:
            case 9:
            case 10:
                handler.reloadItems();
                break;
            case 6:
                handler.reloadItems();
                break;
            case 7:
                handler.onDispose();
                handler.reloadItems();
                break;
            default:
                break;
        }
    }

}
