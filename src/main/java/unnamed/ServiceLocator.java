package unnamed;

/**
 * Lookup of a service by its class, with the service returned as a plain Object.
 */
public interface ServiceLocator {

	public Object getService(Class clazz);

}
