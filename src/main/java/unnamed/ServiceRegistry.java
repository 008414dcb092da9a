/*
 * Looks up services by class in a local map, and asks the parent lookup when the map gives null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ServiceRegistry implements ServiceLookup, Refreshable {

    Map entries = new HashMap();

    ServiceLookup parent;

    public ServiceRegistry(ServiceLookup parent) {
        this.parent = parent;
    }

    @Override
    public Object getService(Class key) {

        Object result = entries.get(key);
        // A key stored with a null value also falls through to the parent.
        if (result == null & parent != null) {
            return this.parent.getService(key);
        }
        return result;
    }

    @Override
    public boolean hasService(Class key) {
        // Checks only the local map, not the parent, so getService can succeed for a key where
        // this returns false.
        return entries.containsKey(key);
    }

    @Override
    public void refresh() {
        for (Iterator i = entries.values().iterator(); i.hasNext();) {
            Object entry = i.next();
            if (entry instanceof Refreshable) {
                ((Refreshable) entry).refresh();
            }
        }
        // After refreshing, all registrations are dropped, so services must be put again before
        // they can be looked up here.
        entries.clear();
    }

    public void put(Class key, Object value) {
        entries.put(key, value);
    }

}
