/*
 * Callback interface with separate change and removal notifications, each passed an EventObject.
 */
package unnamed;

import java.util.EventObject;

public interface ContainerNodeListener {

    void handleChanged(EventObject event);
    void handleRemoved(EventObject event);
}
