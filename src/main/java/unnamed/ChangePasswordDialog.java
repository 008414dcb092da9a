/*
 * Shows a banner dialog that collects the current password, a new password and its confirmation,
 * then asks WorkbenchController to change the password when OK is pressed. The constructor creates
 * the banner image and close() disposes it, so the dialog owns that image for its whole life.
 * createDialogArea builds a three-column grid: a warning row first, then one row per password
 * holding a label, a masked text field and a keypad button. Each keypad button gets a listener
 * object constructed with this dialog. okPressed validates the three fields in a fixed order
 * before the controller call, and keeps the dialog open on any failure.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.Activator;
import com.fensalix.bfolders.messages.CMsg;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ChangePasswordDialog extends BannerDialog {

    /**
     * Grid parent with three columns: label, password text and keypad button. The warning row
     * spans all three.
     */
    Composite formComposite;
    
    private Label currentPasswordLabel = null;
    /**
     * The three Text fields are package-visible, unlike the labels, so other classes in the
     * package can reach them.
     */
    Text currentPasswordText = null;
    
    private Label newPasswordLabel = null;
    Text newPasswordText = null;
    
    private Label confirmPasswordLabel = null;
    Text confirmPasswordText = null;
    
    private Composite backupComposite = null;
    private Label warningIconLabel = null;
    private Label warningLabel = null;
    
    private Image titleImage = null;
    
    public ChangePasswordDialog(Shell parentShell) {
        super(parentShell);
        // Starts the return code as CANCEL. okPressed closes through close() without setting a new
        // code, so the code stays CANCEL unless something else changes it.
        this.setReturnCode(Window.CANCEL);
        // The image is created once per dialog and must be released in close(); SWT images hold
        // native resources until disposed.
        this.titleImage = Activator.getImageDescriptor("icons/banner/secur_role_wiz.png").createImage(); //$NON-NLS-1$
    }

    @Override
    public boolean close() {
        // Disposes the banner image created in the constructor before the shell goes away.
        this.titleImage.dispose();
        return super.close();
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite dialogArea = (Composite) super.createDialogArea(parent);
        
        // Three columns, not equal width, so the text column can take the spare width.
        GridLayout formCompositeLayout = new GridLayout(3, false);
        formComposite = new Composite(dialogArea, SWT.NONE);
        GridData formCompositeGridData = new GridData(SWT.FILL, SWT.BOTTOM, false, false, 1, 1);
        formComposite.setLayoutData(formCompositeGridData);
        formComposite.setLayout(formCompositeLayout);
        
        // The warning is built first so it fills the top row; the password fields then fill the
        // following rows three cells at a time.
        createBackupWarning();
        createPasswordFields();
        this.setTitleImage(this.titleImage);
        this.setTitle(Messages.getMessage("changePasswordDialog.title")); //$NON-NLS-1$
        this.setMessage(Messages.getMessage("changePasswordDialog.subTitle")); //$NON-NLS-1$
		// Runs after all children exist so that every label, text and button gets the dialog font.
		applyDialogFont(formComposite);
		
        return dialogArea;
    }
    
    /**
     * Opens a keypad dialog parented on this shell and aimed at the given text field.
     */
    protected void openKeyPad(Text target) {
        NumPadDialog d = new NumPadDialog(getShell());
        d.showFor(target);
    }
    
    private void createBackupWarning() {
        GridLayout backupCompositeLayout = new GridLayout(2, false);
        GridData backupCompositeGridData = new GridData();
        // Spans all three form columns so the warning takes a full row of its own.
        backupCompositeGridData.horizontalSpan = 3;
        backupComposite = new Composite(formComposite, SWT.NONE);
        backupComposite.setLayoutData(backupCompositeGridData);
        backupComposite.setLayout(backupCompositeLayout);
        
        warningIconLabel = new Label(backupComposite, SWT.NONE);
        warningIconLabel.setText("Label");
        warningIconLabel.setImage(ImageResources.load(this.getClass(), "/com/fensalix/bfolders/eclipse/dialog/Alert or Warning 2 24 n p.png")); //$NON-NLS-1$
        
        GridData warningLabelGridData = new GridData();
        // A fixed width of 268 dialog units, converted to pixels, gives the SWT.WRAP label a width
        // to wrap at; without a hint it would lay out as one long line.
        warningLabelGridData.widthHint = convertHorizontalDLUsToPixels(268);
        warningLabel = new Label(backupComposite, SWT.WRAP);
        warningLabel.setText(Messages.getMessage("changePasswordDialog.backupRestore")); //$NON-NLS-1$
        warningLabel.setLayoutData(warningLabelGridData);
    }

    private void createPasswordFields() {
        
        // Only the current-password field grabs extra width. Its column then sets the width of the
        // new and confirm fields, which only fill their cell.
        GridData textGridData = new GridData(GridData.GRAB_HORIZONTAL);
        textGridData.horizontalAlignment = SWT.FILL;
        textGridData.grabExcessHorizontalSpace = true;
        
        currentPasswordLabel = new Label(formComposite, SWT.NONE);
        currentPasswordLabel.setText(Messages.getMessage("changePasswordDialog.currentPassword")); //$NON-NLS-1$
        currentPasswordText = new Text(formComposite, SWT.BORDER | SWT.PASSWORD);
        currentPasswordText.setLayoutData(textGridData);
        Button currentPasswordKeyPadButton = new Button(formComposite, SWT.NONE);
        currentPasswordKeyPadButton.setText(Messages.getMessage("common.button.useKeyPad")); //$NON-NLS-1$
        currentPasswordKeyPadButton.addSelectionListener(new CurrentPasswordKeyPadListener(this));
        
        GridData newPasswordLabelGridData = new GridData();
        newPasswordLabelGridData.horizontalAlignment = SWT.FILL;
        newPasswordLabel = new Label(formComposite, SWT.NONE);
        newPasswordLabel.setText(Messages.getMessage("changePasswordDialog.newPassword")); //$NON-NLS-1$
        newPasswordText = new Text(formComposite, SWT.BORDER | SWT.PASSWORD);
        newPasswordText.setLayoutData(newPasswordLabelGridData);
        Button newPasswordKeyPadButton = new Button(formComposite, SWT.NONE);
        newPasswordKeyPadButton.setText(Messages.getMessage("common.button.useKeyPad")); //$NON-NLS-1$
        newPasswordKeyPadButton.addSelectionListener(new PrimarySelectionListener(this));
        
        GridData confirmPasswordLabelGridData = new GridData();
        confirmPasswordLabelGridData.horizontalAlignment = SWT.FILL;
        confirmPasswordLabel = new Label(formComposite, SWT.NONE);
        confirmPasswordLabel.setText(Messages.getMessage("changePasswordDialog.confirmNewPassword")); //$NON-NLS-1$
        confirmPasswordText = new Text(formComposite, SWT.BORDER | SWT.PASSWORD);
        confirmPasswordText.setLayoutData(confirmPasswordLabelGridData);
        Button confirmPasswordKeyPadButton = new Button(formComposite, SWT.NONE);
        confirmPasswordKeyPadButton.setText(Messages.getMessage("common.button.useKeyPad")); //$NON-NLS-1$
        confirmPasswordKeyPadButton.addSelectionListener(new ConfirmPasswordKeyPadListener(this));
        
        
    }

    @Override
    protected void okPressed() {
        // Checks run in order: empty current password, then mismatch, then length under 4; each
        // shows a message, sets focus and returns before the controller is called.
        String newPassword = newPasswordText.getText();
        String confirmPassword = confirmPasswordText.getText();
        String currentPassword = currentPasswordText.getText();

        if (currentPassword.length() == 0) {
            MessageDialog.openInformation(getShell(), "", 
                    Messages.getMessage("changePasswordDialog.provideCurrentPassword")); //$NON-NLS-1$
            currentPasswordText.setFocus();
            return;
        }
        
        // Equality is tested before length, so "abc" and "abd" report a mismatch, while "abc" and
        // "abc" pass equality and fail on length 3 < 4. Two empty fields are equal and fail the
        // length check.
        if (!newPassword.equals(confirmPassword)) {
            MessageDialog.openInformation(getShell(), "", 
                    Messages.getMessage("newDatabaseDialog.passwordMismatch")); //$NON-NLS-1$
            // Both new-password fields are cleared on failure, and focus goes back to the first
            // one so the user types both again.
            newPasswordText.setText("");
            confirmPasswordText.setText("");
            newPasswordText.setFocus();
            return;
        } else if (newPassword.length() < 4) {
            MessageDialog.openInformation(getShell(), "", 
                    Messages.getMessage("newDatabaseDialog.passwordMinLength")); //$NON-NLS-1$
            newPasswordText.setText("");
            confirmPasswordText.setText("");
            newPasswordText.setFocus();
            return;
        }
        
        WorkbenchController controller = WorkbenchController.getInstance();
        
        // The controller returns whether the change took effect. On false the dialog stays open
        // with the fields as typed and shows the incorrect-password message.
        if (controller.changePassword(currentPassword, newPassword)) {
            MessageDialog.openInformation(getShell(), "",
                    Messages.getMessage("changePasswordDialog.changeSuccessful")); //$NON-NLS-1$
            // Closes through close(), so the banner image is disposed on success too.
            this.close();
        } else {
            MessageDialog.openInformation(getShell(), "",
                    CMsg.getMessage("baseController.incorrectPassword")); //$NON-NLS-1$
        }
        
    }

    
    
}
