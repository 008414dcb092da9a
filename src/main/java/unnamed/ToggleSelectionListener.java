package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ToggleSelectionListener extends SelectionAdapter {
   final ChangePasswordDialog owner;

   ToggleSelectionListener(ChangePasswordDialog changepassworddialog) {
      super();
      owner = changepassworddialog;
   }

   @Override
   public void widgetSelected(SelectionEvent selectionevent) {
      owner.openKeyPad(owner.currentPasswordText);
   }
}
