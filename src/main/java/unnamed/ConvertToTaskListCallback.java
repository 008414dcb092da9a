package unnamed;

import com.fensalix.bfolders.base.Listener2;

class ConvertToTaskListCallback implements Listener2 {
	final ConvertToTaskListHandler owner;
	private final SelectionState selection;

	ConvertToTaskListCallback(ConvertToTaskListHandler owner, SelectionState selection) {
		this.owner = owner;
		this.selection = selection;
	}

	@Override
	public void accept(Object value) {
		owner.controller.openDocument(new ConvertToTaskListOperation(selection), null);
	}
}
