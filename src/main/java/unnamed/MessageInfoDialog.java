/*
 * Information dialog with a single OK button (index 0, the default) and no custom title image. The
 * message text passes through UiUtils.escapeAmpersand before JFace gets it, and once the parent
 * class has built the message area its label is switched to AppFonts' password font.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.utils.UiUtils;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class MessageInfoDialog extends MessageDialog
{
    public MessageInfoDialog(Shell parentShell, String dialogTitle, String dialogText)
    {
        super(parentShell, dialogTitle, null,
            UiUtils.escapeAmpersand(dialogText),
            MessageDialog.INFORMATION, new String[] {IDialogConstants.OK_LABEL}, 0);
    }
    
    /*
     *  @see org.eclipse.jface.dialogs.MessageDialog#open()
     */
    @Override
    public int open()
    {
        return super.open();
    }

    /*
     * @see org.eclipse.jface.dialogs.MessageDialog#createMessageArea(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected Control createMessageArea(Composite composite)
    {
        Composite messageArea = (Composite) super.createMessageArea(composite);
        // messageLabel is created inside super.createMessageArea, so its font can only be set
        // after that call.
        messageLabel.setFont(AppFonts.getPasswordFont());
        return messageArea;
    }

}
