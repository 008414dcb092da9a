/*
 * When its button is selected, opens the owning change-password dialog's key pad for the
 * confirm-password field.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ConfirmPasswordKeyPadListener
   extends SelectionAdapter
{
   final ChangePasswordDialog owner;

   ConfirmPasswordKeyPadListener(ChangePasswordDialog changepassworddialog)
   {
      super();
      owner = changepassworddialog;
   }

   public void widgetSelected(SelectionEvent selectionevent)
   {
      owner.openKeyPad(owner.confirmPasswordText);
   }
}
