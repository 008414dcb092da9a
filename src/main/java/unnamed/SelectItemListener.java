/*
 * Lets the user pick an icon for a field from a button: the current value is read into the icon
 * chooser in a short transaction, the dialog opens with no transaction held, and the chosen icon
 * is written back in a second transaction unless the dialog returns the cancel code. Errors are
 * reported through the controller.
 */
package unnamed;

import com.fensalix.db.LockingReason;
import com.fensalix.db.Transaction;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SelectItemListener extends SelectionAdapter {
	final FieldBinding owner;

	SelectItemListener(FieldBinding owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent selectionEvent) {
		try {
			IconChooserDialog iconChooserDialog = new IconChooserDialog(WorkbenchController.getInstance().getShell());
			Transaction transaction = WorkbenchController.getDatabase().beginTransaction(LockingReason.UI_RENDERING);
			try {
				iconChooserDialog.selectedIcon = owner.readValue(transaction);
			} finally {
				// Ended in finally so a failing read still closes the transaction before the
				// dialog opens.
				WorkbenchController.getDatabase().endTransaction();
			}
			// 1 is the dialog's cancel code
			if (iconChooserDialog.open() != 1) {
				transaction = WorkbenchController.getDatabase().beginTransaction(LockingReason.UI_RENDERING);
				try {
					owner.setValue(iconChooserDialog.selectedIcon, transaction);
				} finally {
					WorkbenchController.getDatabase().endTransaction();
				}
			}
		} catch (Exception e) {
			WorkbenchController.getInstance().reportError(e);
		}
	}
}
