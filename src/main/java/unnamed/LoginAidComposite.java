/*
 * Builds a one-row toolbar for login help: a status label followed by autofill,
 * autofill-and-submit, copy-username, copy-password and view buttons, split into groups by two
 * separators. setStatus records the current target object and shows its caption, and setHandler
 * supplies the object that acts. Each button's listener receives this composite, and onAction
 * passes the chosen action, together with the last target given to setStatus, to the handler.
 */
package unnamed;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class LoginAidComposite extends Composite {

    private Label statusLabel;

    private LoginAidHandler handler;

    private Object target;

    /**
     * The handler must be set through setHandler before any button fires, and the target passed
     * along is whatever setStatus stored last, which may still be null.
     */
    protected void onAction( CredentialAction action ) {
        handler.handle(target, action);
    }

    public LoginAidComposite( Composite parent, int style ) {
        super(parent, SWT.NONE);
        // Eight columns match the eight children created below: label, two autofill buttons,
        // separator, two copy buttons, separator and view. All of them therefore sit on one row.
        setLayout(new GridLayout(8, false));

        statusLabel = new Label(this, SWT.NONE);
        // Only the status label grabs extra width, so it stretches and pushes the buttons to the
        // right-hand end.
        statusLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false,
                1, 1));
        statusLabel.setText("New Label");

        Button autofillButton = new Button(this, SWT.NONE);
        autofillButton.addSelectionListener(new AutofillSelectionListener(this));
        autofillButton.setText(Messages
                .getMessage("loginAidOperationComposite.autofill"));

        Button autoFillSubmitButton = new Button(this, SWT.NONE);
        autoFillSubmitButton
                .addSelectionListener(new AutofillSubmitSelectionListener(this));
        autoFillSubmitButton
                .setText(Messages
                        .getMessage("loginAidOperationComposite.autoFillAndSubmit"));

        Label separator = new Label(this, SWT.SEPARATOR);
        GridData data = new GridData(SWT.LEFT, SWT.FILL, false, false, 1, 1);
        // The height hint keeps each vertical separator short instead of spanning the whole row
        // height.
        data.heightHint = 15;
        separator.setLayoutData(data);

        Button copyUsernameButton = new Button(this, SWT.NONE);
        copyUsernameButton.setText(Messages
                .getMessage("loginAidOperationComposite.copy.username"));
        copyUsernameButton
                .addSelectionListener(new CopyUsernameSelectionListener(this));

        Button copyPasswordButton = new Button(this, SWT.NONE);
        copyPasswordButton.setText(Messages
                .getMessage("loginAidOperationComposite.copy.password"));
        copyPasswordButton
                .addSelectionListener(new CopyPasswordSelectionListener(this));

        Label separatro2 = new Label(this, SWT.SEPARATOR);
        GridData data2 = new GridData(SWT.LEFT, SWT.FILL, false, false, 1, 1);
        data2.heightHint = 15;
        separatro2.setLayoutData(data2);

        Button viewButton = new Button(this, SWT.NONE);
        viewButton.setText(Messages.getMessage("common.item.view"));
        viewButton.addSelectionListener(new ViewSelectionListener(this));
    }

    /**
     * Builds the caption from both parts. For example, "Mail" and "work" give "Mail [work]", a
     * null subtitle with "work" gives " [work]" with a leading space, and two nulls give an empty
     * label.
     */
    void setStatus( Object target, String subtitle, String namespace ) {
        this.target = target;
        String text = "";
        if (subtitle != null) {
            text = subtitle;
        }
        if (namespace != null) {
            text = new StringBuilder(text).append(" [").append(namespace)
                    .append("]").toString();
        }
        statusLabel.setText(text);
    }

    void setHandler( LoginAidHandler handler ) {
        this.handler = handler;
    }

    @Override
    protected void checkSubclass() {
    }

}
