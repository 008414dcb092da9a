/*
 * Answer listener that ignores the value it gets and opens a ConvertToTaskListOperation for the
 * selection captured at construction.
 */
package unnamed;

import com.fensalix.bfolders.base.AnswerListener;

class ConvertToTaskListCallback implements AnswerListener {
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
