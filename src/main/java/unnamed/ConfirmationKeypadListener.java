/*
 * Gets its NewDatabaseDialog at construction. On selection it passes that dialog's
 * confirmPasswordText field to openKeyPad, so the field must be set by then.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the key pad for the password confirmation.
 */
class ConfirmationKeypadListener extends SelectionAdapter {
    final NewDatabaseDialog owner;

    ConfirmationKeypadListener(NewDatabaseDialog owner) {
        this.owner = owner;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        owner.openKeyPad(owner.confirmPasswordText);
    }
}
