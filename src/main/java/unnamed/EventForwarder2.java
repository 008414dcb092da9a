package unnamed;

import java.util.EventObject;

class EventForwarder2 implements EventListener2 {

  final FolderRegistry delegate;
  
  EventForwarder2(FolderRegistry delegate) {
    this.delegate = delegate;
  }

  @Override
  public void handleAdded(EventObject event) {
      delegate.notifyAdded(event);
  }

  @Override
  public void handleRemoved(EventObject event) {
      delegate.notifyRemoved(event);
  }

}
