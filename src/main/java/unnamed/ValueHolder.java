/*
 * Holds a single action that is fixed at construction and cannot be replaced.
 */
package unnamed;

public class ValueHolder  {

	private final ActionBase value;
	
	public ValueHolder( ActionBase value ) {
		this.value = value;
	}
	
	public ActionBase getValue() {
		return value;
	}
	
}
