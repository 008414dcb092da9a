/*
 * Item type for task contexts, kept as one lazily created instance. Its form descriptor holds a
 * single strongly emphasized title property and has kind TASK_CONTEXT_VIRTUAL_FOLDER, which
 * getKind returns for every item. Labels are read from the title property, accepts is false for
 * every string, and prepare does nothing.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

/**
 * The basic Item type for task contexts.
 */
public class TaskContextItemType extends ItemType {
	/**
	 * The item type for a task context.
	 */
	public static final String TYPE_NAME = "jla:TaskContext";

	/**
	 * The item property name for the title property
	 */
	public static final String TITLE_PROPERTY = "jla:title";

	private static TaskContextItemType instance;

	private FormDescriptor formDescriptor;

	private TaskContextItemType() {
		final AbstractEntry[] properties = { new PropertyDescriptor(TITLE_PROPERTY, CMsg
				.getMessage("itemType.titleProperty"), EditMode.EDIT_MODE_ONLY,
				FieldDataType.TITLE, FieldEmphasis.STRONG) };

		// The descriptor's name is TYPE_NAME, so it stays the same as getName.
		formDescriptor = new FormDescriptor(TYPE_NAME, CMsg
				.getMessage("taskContextItemType.taskContextFormDescriptor"), true,
				ItemKind.TASK_CONTEXT_VIRTUAL_FOLDER, null, properties);
	}

	public static TaskContextItemType getInstance() {
		// Creates the instance on the first call; every later call returns that same object.
		if (instance == null) {
			instance = new TaskContextItemType();
		}
		return instance;
	}

	@Override
	public String getLabelFor(Transaction context, Object item, DateFormats dateFormats) {
		// The label is the title property's text, read through the given transaction.
		return context.getPropertyAsText(item, TITLE_PROPERTY);
	}

	/**
	 * Returns the internal type name
	 */
	@Override
	public String getName() {
		return TaskContextItemType.TYPE_NAME;
	}

	@Override
	public FormDescriptor createView(FormContext formContext) {
		return formDescriptor;
	}

	@Override
	public boolean accepts( String is ) {
		return false;
	}

	@Override
	void prepare(Transaction context, Object item) {
	}

	@Override
	public ItemKind getKind(Transaction context, Object item, DateFormats dateFormats) {
		// The kind is read from the descriptor, so it matches the kind the form was built with.
		return formDescriptor.kind;
	}
}
