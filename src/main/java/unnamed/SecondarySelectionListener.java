package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SecondarySelectionListener
   extends SelectionAdapter
{
   final ChangePasswordDialog owner;

   SecondarySelectionListener(ChangePasswordDialog changepassworddialog)
   {
      super();
      owner = changepassworddialog;
   }

   public void widgetSelected(SelectionEvent selectionevent)
   {
      owner.openKeyPad(owner.confirmPasswordText);
   }
}
