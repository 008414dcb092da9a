/*
 * Shows the dialog that creates a new database with a master password. It lays out a warning
 * group, a password and confirmation row with keypad buttons, and an options group. The options
 * group holds an auto-lock timeout combo and a restore-from-backup link. The combo is wrapped in a
 * JFace viewer that lists the shared timeout values and starts on the saved setting. OK checks the
 * two passwords and hands creation to the workbench controller. Cancel and shell close are also
 * sent to that controller rather than handled by the dialog.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.Activator;
import com.fensalix.bfolders.eclipse.utils.TimeoutLabelProvider;
import com.fensalix.bfolders.eclipse.utils.UiUtils;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class NewDatabaseDialog extends BannerDialog {

    Composite contentArea;

    Image bannerImage;

    public NewDatabaseDialog( Shell parent ) {
        super(parent);
        // The return code starts as cancel, so closing the dialog any way other than a successful
        // OK reports cancel.
        setReturnCode(IDialogConstants.CANCEL_ID);
        // The dialog owns this image. It is created once here and disposed in close, so close must
        // run once for each dialog built.
        bannerImage = Activator.getImageDescriptor("icons/banner/banner-repository-settings.png").createImage();
    }

    @Override
    public boolean close() {
        bannerImage.dispose();
        return super.close();
    }

    protected Control createDialogArea( Composite parent ) {
        Composite composite = (Composite) super.createDialogArea(parent);

        contentArea = new Composite(composite, SWT.NONE);
        // The order matters. createLayout creates autoCloseCombo, createComboViewer wraps that
        // combo, and loadSelection needs the viewer's content and label providers before it sets
        // input and selection.
        createLayout();
        createComboViewer();
        loadSelection();

        setTitleImage(bannerImage);
        setTitle(Messages.getMessage("newDatabaseDialog.dialogArea.title"));
        setMessage(Messages.getMessage("newDatabaseDialog.dialogArea.message"));

        applyDialogFont(contentArea);
        return composite;
    }

    void createComboViewer() {
        autoCloseViewer = new ComboViewer(autoCloseCombo);
        autoCloseViewer.setContentProvider(new ArrayContentProvider());
        autoCloseViewer.setLabelProvider(new TimeoutLabelProvider());
        // The listener receives this dialog, so a change of timeout in the combo reaches it.
        autoCloseViewer.addSelectionChangedListener(new AutoLockTimeoutListener(this));
    }

    void loadSelection() {
        // Input is set before selection, so the selection is matched against the listed timeout
        // values. The saved timeout is selected by value as an Integer element of that list.
        autoCloseViewer.setInput(UiUtils.timeoutValues);
        Integer timeout = AppSettings.getInstance().getAutoLockTimeout();
        autoCloseViewer.setSelection(new StructuredSelection(timeout));
    }

    private Composite passwordComposite = null;

    private Label passwordLabel = null;

    Text passwordText = null;

    private Label confirmPasswordLabel = null;

    Text confirmPasswordText = null;

    private Group importantGroup = null;

    private Label importantMessageLabel = null;

    private Label alertIconLabel = null;

    private Group optionsGroup = null;

    private Label autoCloseLabel = null;

    private Combo autoCloseCombo = null;

    private Link restoreLink = null;

    ComboViewer autoCloseViewer;

    /**
     * The three areas are added in top-to-bottom order into a single column with 20 pixels between
     * them.
     */
    private void createLayout() {
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.verticalSpacing = 20;
        contentArea.setLayout(layout);
        createImportantArea();
        createPasswordArea();
        createOptionsArea();
    }

    protected void fillMenu( Menu menu, final Action action ) {
        ActionContributionItem item = new ActionContributionItem(action);
        // An index of -1 makes the contribution item append the action to the end of the menu
        // instead of inserting it at a position.
        item.fill(menu, -1);
    }

    private void createPasswordArea() {
        GridData gridData7 = new org.eclipse.swt.layout.GridData();
        gridData7.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
        GridLayout layout2 = new GridLayout();
        // Each row holds three cells: label, password field and keypad button. The two rows share
        // column widths, so both text fields line up.
        layout2.numColumns = 3;
        passwordComposite = new Composite(contentArea, SWT.NONE);
        passwordComposite.setLayout(layout2);
        passwordComposite.setLayoutData(gridData7);

        GridData textDate = new org.eclipse.swt.layout.GridData();
        textDate.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
        textDate.grabExcessHorizontalSpace = true;
        passwordLabel = new Label(passwordComposite, SWT.NONE);
        passwordLabel.setText(String.format("%s:", Messages.getMessage("common.field.password")));
        passwordText = new Text(passwordComposite, SWT.BORDER | SWT.PASSWORD);
        passwordText.setLayoutData(textDate);
        Button passwordKeypadButton = new Button(passwordComposite, SWT.NONE);
        // Both keypad listeners receive this dialog, and openKeyPad shows a numeric pad for the
        // chosen text field.
        passwordKeypadButton.addSelectionListener(new PasswordKeypadListener(this));
        passwordKeypadButton.setText(Messages.getMessage("common.button.useKeyPad"));

        GridData textDate1 = new org.eclipse.swt.layout.GridData();
        textDate1.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
        textDate1.grabExcessHorizontalSpace = true;
        confirmPasswordLabel = new Label(passwordComposite, SWT.NONE);
        confirmPasswordLabel.setText(Messages.getMessage("newDatabaseDialog.confirmPassword"));

        confirmPasswordText = new Text(passwordComposite, SWT.BORDER | SWT.PASSWORD);
        confirmPasswordText.setLayoutData(textDate1);

        Button confirmKeypadButton = new Button(passwordComposite, SWT.NONE);
        confirmKeypadButton.addSelectionListener(new ConfirmationKeypadListener(this));
        confirmKeypadButton.setText(Messages.getMessage("common.button.useKeyPad"));

    }

    private void createImportantArea() {
        GridLayout layout1 = new GridLayout();
        layout1.numColumns = 2;
        importantGroup = new Group(contentArea, SWT.NONE);
        importantGroup.setText(Messages.getMessage("newDatabaseDialog.group.important"));
        importantGroup.setLayout(layout1);

        alertIconLabel = new Label(importantGroup, SWT.NONE);
        alertIconLabel.setText("Label");
        alertIconLabel.setImage(ImageResources.load(getClass(),
                "/com/fensalix/bfolders/eclipse/dialog/Alert or Warning 2 24 n p.png"));
        GridData layoutData = new GridData();
        // The width hint is given in dialog units, so it scales with the dialog font. It bounds
        // the wrapping message label, so the text wraps instead of widening the dialog.
        layoutData.widthHint = convertHorizontalDLUsToPixels(200);
        importantMessageLabel = new Label(importantGroup, SWT.WRAP);
        importantMessageLabel.setText(Messages
                .getMessage("newDatabaseDialog.provideSecurePassword"));
        importantMessageLabel.setLayoutData(layoutData);
    }

    private void createOptionsArea() {
        GridData gridData = new org.eclipse.swt.layout.GridData();
        gridData.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
        GridLayout layout3 = new GridLayout();
        // In two columns, the first row is the auto-close label and combo, and the second row is
        // the restore link. The blank label fills the empty cell after the link.
        layout3.numColumns = 2;
        optionsGroup = new Group(contentArea, SWT.NONE);
        optionsGroup.setText(Messages.getMessage("common.field.options"));
        optionsGroup.setLayoutData(gridData);
        optionsGroup.setLayout(layout3);

        autoCloseLabel = new Label(optionsGroup, SWT.NONE);
        autoCloseLabel.setText(Messages.getMessage("newDatabaseDialog.autoClose"));
        createAutoCloseCombo();
        restoreLink = new Link(optionsGroup, SWT.NONE);
        restoreLink.setText(String.format("<a>%s</a>", Messages.getMessage("cmd.restore.name")));
        new Label(optionsGroup, SWT.NONE);
        restoreLink.addSelectionListener(new RestoreBackupListener(this));
    }

    private void createAutoCloseCombo() {
        GridData gridData1 = new org.eclipse.swt.layout.GridData();
        gridData1.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
        gridData1.grabExcessHorizontalSpace = true;
        // READ_ONLY restricts the combo to the listed timeouts, with no free text.
        autoCloseCombo = new Combo(optionsGroup, SWT.READ_ONLY);
        autoCloseCombo.setLayoutData(gridData1);
    }

    protected void openKeyPad( Text text ) {
        NumPadDialog dialog = new NumPadDialog(getShell());
        dialog.showFor(text);
    }

    public void create() {
        super.create();
        // Packing after the contents exist sizes the shell to their preferred size, including the
        // wrapped message width.
        getShell().pack();
    }

    @Override
    protected void okPressed() {
        String password = passwordText.getText();
        if (!password.equals(confirmPasswordText.getText())) {
            MessageDialog.openError(getShell(), "",
                    Messages.getMessage("newDatabaseDialog.passwordMismatch"));
            confirmPasswordText.setText("");
            passwordText.setText("");
            passwordText.setFocus();
        } else if (password.length() < 4) {
            MessageDialog.openError(getShell(), "",
                    Messages.getMessage("newDatabaseDialog.passwordMinLength"));
            confirmPasswordText.setText("");
            passwordText.setText("");
            passwordText.setFocus();
        } else {
            // On success the dialog does not close here. The controller runs the create task with
            // the password, and the closing callback receives this dialog.
            WorkbenchController.getInstance().createDatabase(new CreateDatabaseTask(password), new ClosingCallback(this));
        }
    }

    protected void handleShellCloseEvent() {
        // Closing the window goes to the controller's dismiss rather than the base handler, just
        // as Cancel does.
        WorkbenchController.getInstance().dismiss();
    }

    protected void cancelPressed() {
        WorkbenchController.getInstance().dismiss();
    }

}
