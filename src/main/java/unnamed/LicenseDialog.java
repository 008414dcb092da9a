/*
 * Shows a modal window describing the current license state. When a license is present, it offers
 * change-key and close buttons; otherwise it shows offer, license key and limited-mode buttons.
 * open builds the controls, fills them through refresh, centres the shell on its parent and runs
 * its own event loop until the shell is disposed, so the call blocks. Accepting a new key saves it
 * to the license file, has the lock manager reload it, and refreshes the panels in place.
 */
package unnamed;

import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.bfolders.eclipse.Activator;

import java.io.IOException;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class LicenseDialog extends Dialog {

	protected Object result;
	protected Shell shell;
	private Label expiredLabel;
	private Composite buttonPanel;
	private Composite licensePanel;
	private Button offerButton;
	private Button closeButton;
	private Composite offerPanel;
	private Label offerLabel;

	public LicenseDialog(Shell parent) {
		super(parent, SWT.NONE);
		setText(Messages.getMessage("licenseDialog.title"));
	}

	public Object open() {
		createControls();

		refresh();

		Rectangle parentBounds = getParent().getBounds();
		// Example: a parent at x=100 and 800 wide, with a shell 450 wide, gives 100 + (800 - 450)
		// / 2 = 275. A shell wider than the parent starts left of the parent's edge.
		int x = parentBounds.x + (parentBounds.width - shell.getSize().x) / 2;
		int y = parentBounds.y + (parentBounds.height - shell.getSize().y) / 2;
		shell.setLocation(x, y);

		shell.open();
		Display display = getParent().getDisplay();
		// Dispatches events until the shell is disposed by close or by the window trim, sleeping
		// when the queue is empty. Returning only after that makes open block.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return result;
	}

	/**
	 * Runs from open and again after a key is accepted. It therefore sets every panel's visibility
	 * and exclude flag each time rather than assuming the initial state.
	 */
	private void refresh() {
		LicenseChecker licenseChecker = WorkbenchController.getInstance4().getLockManager();
		expiredLabel.setText(licenseChecker.getLicenseDescription());
		boolean licensePresent = licenseChecker.isLicensed();
		// Visibility and the GridData exclude flag are changed together. A hidden control that is
		// not excluded still takes its space in the grid.
		licensePanel.setVisible(licensePresent);
		((GridData)licensePanel.getLayoutData()).exclude = !licensePresent;
		// Exactly one of the license panel and the button panel is shown.
		buttonPanel.setVisible(!licensePresent);
		((GridData)buttonPanel.getLayoutData()).exclude = licensePresent;

		// The offer panel is hidden again on each refresh and reappears only when an offer has a
		// message in first. An offer without one still relabels the offer button and stores second
		// as its data for activateOffer.
		offerPanel.setVisible(false);
		((GridData)offerPanel.getLayoutData()).exclude = true;
		StringTriple offer = MarketingOffers.getOffer();
		if (offer != null) {
			offerButton.setText(offer.third);
			offerButton.setData(offer.second);

			if (offer.first != null) {
				offerLabel.setText(offer.first);
				offerPanel.setVisible(true);
				((GridData)offerPanel.getLayoutData()).exclude = false;
			}
		}

		// Focus goes to close when licensed, otherwise to the offer button if there is an offer.
		if (licensePresent) {
			closeButton.forceFocus();
		} else if (offer != null) {
			offerButton.forceFocus();
		}

		// layout and then pack resize the shell to the panels now included, replacing the 450 by
		// 300 size set at creation.
		shell.layout();

		shell.pack();

	}

	/**
	 * Prefills the key dialog with the stored license text, or an empty string if it cannot be
	 * read. Only a return of 0 saves, reloads and refreshes, so any other return leaves everything
	 * unchanged.
	 */
	protected void enterLicenseKey() {
		String licenseString = loadLicense();
		LicenseKeyDialog enterLicenseDialog = new LicenseKeyDialog(shell);
		enterLicenseDialog.licenseKey = licenseString;
		if (enterLicenseDialog.open() == 0) {
			// A failed save only shows an error dialog; the reload and refresh below still run.
			saveLicense(enterLicenseDialog.licenseKey);

			WorkbenchController.getInstance4().getLockManager().loadLicense();
			refresh();
		}
	}

	protected void activateOffer() {
		// Opens whatever string refresh stored as the offer button's data.
		WorkbenchController.getInstance4().openUrl((String) offerButton.getData());
	}

	protected void close() {
		shell.dispose();
	}

	private void saveLicense(String licenseString) {
		try {
			ItemDescriber.writeFile(Activator.getInstance().getLicenseFile(), licenseString);
		} catch (IOException e) {
			MessageDialog.openError(shell, Messages.getMessage("licenseDialog.savingFailed"), e.getMessage());
		}
	}

	/**
	 * Any read failure is swallowed and yields an empty string.
	 */
	private static String loadLicense() {
		String licenseString = "";
		try {
			licenseString = ItemDescriber.readFile(Activator.getInstance().getLicenseFile());
		} catch (IOException e) {
		}
		return licenseString;
	}

	/**
	 * Builds four stacked rows: status box, offer box, a three-button panel and a two-button
	 * license panel; refresh then decides which rows show. refresh always replaces expiredLabel's
	 * text, and replaces the offer texts only when an offer supplies them.
	 */
	private void createControls() {
		// APPLICATION_MODAL blocks input to the application's other windows while this shell is
		// open.
		shell = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.setSize(450, 300);
		shell.setText(Messages.getMessage("licenseDialog.title"));
		shell.setLayout(new GridLayout(1, false));

		Composite composite = new Composite(shell, SWT.BORDER);
		composite.setBackground(Colors.getPanelBackground());
		composite.setLayout(new GridLayout(1, false));
		composite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));

		expiredLabel = new Label(composite, SWT.NONE);
		expiredLabel.setFont(AppFonts.getLicenseDialogFont());
		expiredLabel.setBackground(Colors.getPanelBackground());
		expiredLabel.setText(Messages.getMessage("licenseDialog.trialExpired"));

		offerPanel = new Composite(shell, SWT.BORDER);
		offerPanel.setBackground(Colors.getPanelBackground());
		offerPanel.setLayout(new GridLayout(1, false));
		// refresh casts this panel's layout data to GridData to toggle exclude, so each toggled
		// panel needs a GridData set here.
		offerPanel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));

		offerLabel = new Label(offerPanel, SWT.NONE);
		offerLabel.setForeground(Colors.getOfferForeground());
		offerLabel.setFont(AppFonts.getLicenseDialogFont());
		offerLabel.setBackground(Colors.getPanelBackground());
		offerLabel.setText(Messages.getMessage("licenseDialog.offerMessage"));

		buttonPanel = new Composite(shell, SWT.NONE);
		buttonPanel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false, 1, 1));
		// Three equal-width columns for the offer, key and limited-mode buttons.
		buttonPanel.setLayout(new GridLayout(3, true));

		offerButton = new Button(buttonPanel, SWT.NONE);
		offerButton.addSelectionListener(new OfferSelectionListener( this));
		offerButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		offerButton.setBounds(0, 0, 75, 25);
		offerButton.setText(Messages.getMessage("licenseDialog.offerAction"));

		Button enterButton = new Button(buttonPanel, SWT.NONE);
		enterButton.addSelectionListener(new LicenseKeySelectionListener( this));
		enterButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		enterButton.setBounds(0, 0, 75, 25);
		enterButton.setText(Messages.getMessage("licenseDialog.licenseKey"));

		Button btnLimitedMode = new Button(buttonPanel, SWT.NONE);
		btnLimitedMode.addSelectionListener(new LimitedModeSelectionListener( this));
		btnLimitedMode.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		btnLimitedMode.setBounds(0, 0, 75, 25);
		btnLimitedMode.setText(Messages.getMessage("licenseDialog.limitedMode"));

		licensePanel = new Composite(shell, SWT.NONE);
		licensePanel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));
		// Two equal-width columns for the change-key and close buttons.
		licensePanel.setLayout(new GridLayout(2, true));

		Button licenseKeyButton = new Button(licensePanel, SWT.NONE);
		licenseKeyButton.addSelectionListener(new ChangeLicenseKeySelectionListener( this));
		licenseKeyButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		licenseKeyButton.setText(Messages.getMessage("licenseDialog.licenseKey"));

		closeButton = new Button(licensePanel, SWT.NONE);
		closeButton.addSelectionListener(new CloseSelectionListener( this));
		closeButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		closeButton.setText(Messages.getMessage("common.button.close"));
	}

}
