package unnamed;

/**
 * A way of adding a property that may exist without a type association
 */
public class MixinProperty extends AbstractEntry {

	/**
	 * Holds only the property name; the entry has no label or data type.
	 */
	public String name;

	public MixinProperty(String name) {
		this.name = name;
	}
}
