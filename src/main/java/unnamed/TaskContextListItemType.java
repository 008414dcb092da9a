package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

/**
 * The list of task contexts.
 */
public class TaskContextListItemType extends Operation {

	public static final String TYPE_NAME = "jla:TaskContextList";

	private static TaskContextListItemType instance;

	private FormDescriptor formDescriptor;

	private TaskContextListItemType() {
		formDescriptor = new FormDescriptor(TYPE_NAME, CMsg.getMessage("taskContextListItemType.taskContexts"), false, ItemKind.TASK_CONTEXT_VIRTUAL_FOLDER, null,
				new AbstractEntry[0]);
	}

	public static TaskContextListItemType getInstance() {
		if (instance == null) {
			instance = new TaskContextListItemType();
		}
		return instance;
	}

	@Override
	public String getName() {
		return TYPE_NAME;
	}

	@Override
	public String getLabelFor(Transaction transaction, Object item, DateFormats formats) {
		return formDescriptor.label;
	}

	@Override
	public FormDescriptor createView(FormContext context) {
		return formDescriptor;
	}

	@Override
	void prepare(Transaction transaction, Object item) {
	}

	@Override
	public ItemKind createRecord(Transaction transaction, Object item, DateFormats formats) {
		return ItemKind.TASK_CONTEXT_VIRTUAL_FOLDER;
	}

	@Override
	public boolean accepts(String type) {
		return TaskContextItemType.TYPE_NAME.equals(type);
	}
}
