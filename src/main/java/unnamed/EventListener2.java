package unnamed;

import java.util.EventObject;

public interface EventListener2 {

    void handleAdded(EventObject event);
    void handleRemoved(EventObject event);
}
