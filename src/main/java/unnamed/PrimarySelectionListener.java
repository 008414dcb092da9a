/*
 * When its button is selected, opens the change-password dialog's key pad for the new-password
 * field.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PrimarySelectionListener extends SelectionAdapter {
   final ChangePasswordDialog owner;

   PrimarySelectionListener(ChangePasswordDialog changepassworddialog) {
      super();
      owner = changepassworddialog;
   }

   @Override
   public void widgetSelected(SelectionEvent selectionevent) {
      owner.openKeyPad(owner.newPasswordText);
   }
}
