/*
 * Asks the user to confirm through a choice dialog whose EmptyTrashCallback does the emptying, and
 * takes its enablement from a HasItemsFilter.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;

/* Empties the trash after the user confirms. */
public class EmptyTrashHandler extends ActionBase {

	@Override
	public void execute(ExecutionTrigger ctx) {
		// Nothing is emptied here; the callback acts on the user's answer.
		controller.openChoiceDialog(CMsg.getMessage("emptyTrashHandler.emptyTrashDialog.title"),
				CMsg.getMessage("emptyTrashHandler.emptyTrashDialog.message"), new EmptyTrashCallback(this), null);
	}

	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new HasItemsFilter(this);
	}
}
