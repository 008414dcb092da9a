/*
 * Builds the dialog area from a message label, an empty label and a check box whose initial state
 * is AppSettings' save-login flag. The button bar offers Save as the default button and Cancel.
 * saveSetting copies the check box state back into AppSettings and persists it, so it must run
 * while the check box still exists. A dispose listener and a check box selection listener are
 * attached, each constructed with this dialog.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.utils.BaseDialog;
import com.fensalix.bfolders.messages.CMsg;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks whether the current login should be saved and offers a check box for
 * the related setting.
 */
public class LoginSavePromptDialog extends BaseDialog {

	private Label statusLabel;
	private Button saveLoginButton;

	public LoginSavePromptDialog(Shell parentShell) {
		super(parentShell, Messages.getMessage("loginSaveDdialog.title"), true); //$NON-NLS-1$
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		// Registered on the parent before the dialog contents are built.
		parent.addDisposeListener(new DisposeTimestampListener(this));
		Composite c = (Composite)super.createDialogArea(parent);

		statusLabel = new Label(c,SWT.NONE);
		statusLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		statusLabel.setText(Messages.getMessage("loginSaveDdialog.shouldSaveLogin")); //$NON-NLS-1$
		// Empty label with no text, placed between the message and the check box.
		new Label(c,SWT.NONE);
		saveLoginButton = new Button(c,SWT.CHECK);
		saveLoginButton.addSelectionListener(new SelectionHandler(this));
		saveLoginButton.setText("offerToSaveLoginButton");
		saveLoginButton.setText(CMsg.getMessage("cmd.save.login.op.dialog.message"));
		// The check box starts from the stored setting, not from any earlier choice made in this
		// dialog.
		saveLoginButton.setSelection(AppSettings.getInstance2().isSaveLoginEnabled());
		return c;
	}

	protected void saveSetting() {
		AppSettings settings = AppSettings.getInstance2();
		// Reloads first so the latest stored values are kept and only the save-login flag changes
		// before save writes them back.
		settings.reload();
		settings.setSaveLoginEnabled(saveLoginButton.getSelection());
		settings.save();
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// OK_ID is the default button but carries the save label.
		createButton(parent, IDialogConstants.OK_ID, Messages.getMessage("cmd.save.name"), true); //$NON-NLS-1$
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
	}
}
