/*
 * A form's section-header entry, holding its label, whether the header is shown, and the item
 * kind.
 */
package unnamed;

/**
 * Section header entry of a form.
 */
public class NotesFieldDescriptor extends AbstractEntry {

	public String label;
	public boolean showHeader;
	public ItemKind kind;

	public NotesFieldDescriptor(String label, boolean showHeader, ItemKind kind) {
		this.label = label;
		this.showHeader = showHeader;
		this.kind = kind;
	}
}
