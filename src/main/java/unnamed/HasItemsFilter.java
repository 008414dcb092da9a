/*
 * Enables its command only when the location shows the trash view and the trash holds at least one
 * item.
 */
package unnamed;

import com.fensalix.db.Transaction;

class HasItemsFilter extends BaseFilter {
	final EmptyTrashHandler owner;

	HasItemsFilter(EmptyTrashHandler emptyTrashDialog) {
		super();
		owner = emptyTrashDialog;
	}

	@Override
	protected boolean execute(BindingContext context, Transaction service) {

		SelectionState selection = context.location;

		if (selection == null) {
			return false;
		}

		// Should only be enabled for the trash folder:
		if (selection.getDataView() != ElementKind.TRASH) {
			return false;
		}

		// A null transaction disables the command.
		if (service == null) {
			return false;
		}

		// Counts children of the trash item itself, not of the selected folder; an empty trash
		// gives false.
		Object parent = TransactionHelper.getTrashItem(service);
		if (service.getItems(parent).getSize() > 0) {
			return true;
		}

		return false;
	}

	@Override
	public void configure(FilterOptions options) {
		options.dependsOnLocation = true;
	}

}
