/*
 * Lookup contract keyed by Class: getService returns an untyped object for a service type, and
 * hasService tests whether one is available.
 */
package unnamed;

public interface ServiceLookup {

	Object getService(Class serviceType);
	
	boolean hasService(Class serviceType);
 
}
