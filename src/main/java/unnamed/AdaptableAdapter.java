package unnamed;

import org.eclipse.core.runtime.IAdaptable;

/**
 * An Eclipse adaptable seen as a service locator.
 */
class AdaptableAdapter implements ServiceLocator {

	final IAdaptable adaptable;

	AdaptableAdapter(IAdaptable adaptable) {
		this.adaptable = adaptable;
	}

	public Object getService(Class clazz) {
		// Null when the adaptable has no adapter of that class.
		return adaptable.getAdapter(clazz);
	}
}
