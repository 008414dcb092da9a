package unnamed;

/**
 * Describes the form of an item type: its name, label, icon, the type it
 * builds on and its entries (fields, section headers, mixins).
 */
public class FormDescriptor {

	public String name;
	public String label;
	public ItemKind kind;
	public String baseId;
	public AbstractEntry[] fields;

	/**
	 * baseId is null for a type that builds on no other, as for folders.
	 */
	public FormDescriptor(String name, String label, boolean titled, ItemKind kind, String baseId, AbstractEntry[] fields) {
		this.name = name;
		this.label = label;
		this.kind = kind;
		this.baseId = baseId;
		this.fields = fields;
	}
}
