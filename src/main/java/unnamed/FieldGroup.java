package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of a form: its header (none for the form's own fields) and its
 * field entries (ProviderPair).
 */
public class FieldGroup {

	public NotesFieldDescriptor header;
	/**
	 * Starts empty and is filled after creation.
	 */
	public List<ProviderPair> entries = new ArrayList<ProviderPair>();

	/**
	 * A group without a header is form-level; isFormLevel tests exactly that.
	 */
	public static FieldGroup create() {
		return new FieldGroup();
	}

	public static FieldGroup create(NotesFieldDescriptor header) {
		FieldGroup group = new FieldGroup();
		group.header = header;
		return group;
	}

	public boolean isFormLevel() {
		return header == null;
	}
}
