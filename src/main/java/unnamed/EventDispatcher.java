/*
 * Sorts history events by their numeric kind. Kinds 5, 6, 8, 9 and 10 only refresh the handler's
 * label, kind 7 flushes the handler's history and then refreshes the label, and every other kind
 * is ignored.
 */
package unnamed;

/********************************************************************************************************************
 * EventDispatcher - forwards history events to the folder view
 *******************************************************************************************************************/

public class EventDispatcher implements ResultListener {

    final AbstractUndoRedoHandler handler;

    public EventDispatcher( AbstractUndoRedoHandler handler ) {
        this.handler = handler;
    }

    @Override
    public void onResult( HistoryEventAdapter event ) {
        switch ( event.getKind() ) {
            case 5:
            case 8:
            case 9:
            case 10:
                handler.updateLabel();
                break;
            case 6:
                handler.updateLabel();
                break;
            case 7:
                // The flush runs before updateLabel, so the label is recomputed after the history
                // has been flushed.
                handler.flushHistory();
                handler.updateLabel();
                break;
            default:
                break;
        }
    }

}
