/*
 * Lets the user change a field's format from a button: the current emphasis and data type are read
 * in one short transaction, the format dialog opens with no transaction held, and the chosen type
 * and style are written in a second transaction unless the dialog returns the cancel code. Any
 * exception goes to the controller's error report instead of reaching SWT.
 */
package unnamed;

import com.fensalix.db.LockingReason;
import com.fensalix.db.Transaction;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class FormatButtonListener extends SelectionAdapter {
	final FieldBinding owner;

	FormatButtonListener(FieldBinding owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent selectionEvent) {
		try {
			Transaction transaction = WorkbenchController.getDatabase().beginTransaction(LockingReason.UI_RENDERING);
			FieldEmphasis emphasis;
			FieldDataType type;
			try {
				emphasis = owner.getTarget(transaction);
				type = owner.getKind(transaction);
			} finally {
				// Ending the transaction in finally closes it even when a read throws, and closing
				// it here keeps it shut while the dialog waits for input.
				WorkbenchController.getDatabase().endTransaction();
			}
			FormatDialog formatDialog = new FormatDialog(WorkbenchController.getInstance().getShell(), emphasis, type);
			// 1 is the dialog's cancel code
			if (formatDialog.open() != 1) {
				transaction = WorkbenchController.getDatabase().beginTransaction(LockingReason.UI_RENDERING);
				try {
					owner.setFields(formatDialog.getType(), formatDialog.getStyle(), transaction);
				} finally {
					WorkbenchController.getDatabase().endTransaction();
				}
			}
		} catch (Exception e) {
			WorkbenchController.getInstance().reportError(e);
		}
	}
}
