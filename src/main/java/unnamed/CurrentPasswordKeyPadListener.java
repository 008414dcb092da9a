/*
 * Selection listener that opens the ChangePasswordDialog's key pad for currentPasswordText, read
 * when the button is pressed, so the field must exist by then.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CurrentPasswordKeyPadListener extends SelectionAdapter {
   final ChangePasswordDialog owner;

   CurrentPasswordKeyPadListener(ChangePasswordDialog changepassworddialog) {
      super();
      owner = changepassworddialog;
   }

   @Override
   public void widgetSelected(SelectionEvent selectionevent) {
      owner.openKeyPad(owner.currentPasswordText);
   }
}
