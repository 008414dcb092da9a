/*
 * Listener that passes container change and removal events unchanged to the FolderRegistry's
 * notifyChanged and notifyRemoved methods.
 */
package unnamed;

import java.util.EventObject;

class ContainerEventForwarder implements ContainerNodeListener {

  final FolderRegistry delegate;
  
  ContainerEventForwarder(FolderRegistry delegate) {
    this.delegate = delegate;
  }

  @Override
  public void handleChanged(EventObject event) {
      delegate.notifyChanged(event);
  }

  @Override
  public void handleRemoved(EventObject event) {
      delegate.notifyRemoved(event);
  }

}
