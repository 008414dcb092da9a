package unnamed;

import com.fensalix.bfolders.base.AnswerListener;

class OperationCallback implements AnswerListener {
	final ConvertToTaskListHandler owner;
	private final SelectionState selection;

	OperationCallback(ConvertToTaskListHandler owner, SelectionState selection) {
		this.owner = owner;
		this.selection = selection;
	}

	@Override
	public void accept(Object value) {
		owner.controller.openDocument(new ConvertToTaskListOperation(selection), null);
	}
}
