/*
 * Singleton list type for task contexts: a SimpleItemType with the task-context virtual-folder
 * kind that accepts only task context items.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;

/**
 * The list of task contexts.
 */
public class TaskContextListItemType extends SimpleItemType {

	public static final String TYPE_NAME = "jla:TaskContextList";

	private static TaskContextListItemType instance;

	private TaskContextListItemType() {
		super(TYPE_NAME, CMsg.getMessage("taskContextListItemType.taskContexts"), ItemKind.TASK_CONTEXT_VIRTUAL_FOLDER,
				TaskContextItemType.TYPE_NAME);
	}

	public static TaskContextListItemType getInstance() {
		if (instance == null) {
			instance = new TaskContextListItemType();
		}
		return instance;
	}
}
