/*
 * Dialog showing a bordered, multi-line, scrollable text box prefilled with licenseKey; pressing
 * OK copies the edited text back into licenseKey. licenseKey must be non-null before the dialog
 * area is created, since SWT rejects null text.
 */
package unnamed;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class LicenseKeyDialog extends Dialog
{
	String licenseKey;
	private Composite container;
	private Text keyText = null;
	private Label keyLabel = null;

	/**
	 * @wbp.parser.constructor
	 */
	public LicenseKeyDialog(Shell parentShell)
	{
		super(parentShell);

		// In JFace, return code 1 is Window.CANCEL, so the dialog reports cancel unless OK is
		// pressed.
		setReturnCode(1);
	}

	/**
	 * Create contents of the dialog.
	 */
	@Override
	protected Control createDialogArea(Composite parent)
	{
		getShell().setText(Messages.getMessage("licenseDialog.licenseKey"));
		Composite composite2 = (Composite) super.createDialogArea(parent);

		container = new Composite(composite2, SWT.NONE);
		container.setLayout(new GridLayout(1, false));

		GridData gd_composite_1 = new GridData();
		// The hints are converted from dialog units, so the box is sized relative to the dialog
		// font.
		gd_composite_1.widthHint = convertHorizontalDLUsToPixels(334);
		gd_composite_1.heightHint = convertHorizontalDLUsToPixels(67);
		keyLabel = new Label(container, SWT.NONE);
		keyLabel.setText(String.format("%s:", Messages.getMessage("licenseDialog.licenseKey")));

		keyText = new Text(container, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
		keyText.setLayoutData(gd_composite_1);
		keyText.setText(licenseKey);
		applyDialogFont(composite2);
		return container;
	}

	@Override
	protected void okPressed()
	{
		// The text is read before super.okPressed closes the dialog and disposes the widget.
		licenseKey = keyText.getText();
		super.okPressed();
	}
}
