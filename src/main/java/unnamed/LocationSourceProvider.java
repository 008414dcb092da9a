/*
 * Publishes the workbench's current location as a source named "location". The constructor adds an
 * EventForwarder listener to the workbench context, and dispose removes that same listener.
 * getCurrentState returns a new map holding the current location, and fireLocationChanged passes a
 * new location on to the inherited change notification.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.ui.AbstractSourceProvider;

public class LocationSourceProvider extends AbstractSourceProvider {

    LocationChangeListener locationListener;

    public LocationSourceProvider() {
        locationListener = new EventForwarder(this);
        WorkbenchController.getInstance4().getContext().addListener(locationListener);
    }

    public void dispose() {
        WorkbenchController.getInstance4().getContext().removeListener(locationListener);
    }

    public Map getCurrentState() {
        SelectionState sel = WorkbenchController.getInstance4().getContext().getCurrentLocation();
        Map map = new HashMap();
        map.put("location", sel);
        return map;
    }

    // the notifier runs outside this class, where fireSourceChanged is not visible
    void fireLocationChanged(Object location) {
        fireSourceChanged(0, "location", location);
    }

    public String[] getProvidedSourceNames() {
        return new String[]{"location"};
    }

}
