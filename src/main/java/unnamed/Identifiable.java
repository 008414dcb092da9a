/*
 * Contract for items that expose a string id and can be compared with another item through
 * matches2.
 */
package unnamed;

public interface Identifiable {

	public String getId();
	
	public boolean matches2( Identifiable item2 );
}
