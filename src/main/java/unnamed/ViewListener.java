/*
 * Callback interface that receives a view's events as plain EventObject instances.
 */
package unnamed;

import java.util.EventObject;

public interface ViewListener {

    void handleEvent(EventObject event);

}
