/*
 * Lets code that asks for an Eclipse IAdaptable reach services from a ServiceLocator, by passing
 * each adapter class to getService.
 */
package unnamed;

import org.eclipse.core.runtime.IAdaptable;

public class AdaptableWrapper implements IAdaptable {

    ServiceLocator source;

    public AdaptableWrapper( ServiceLocator source ) {
        this.source = source;
    }

    public Object getAdapter(Class adapter) {
        return source.getService(adapter);
    }
}
