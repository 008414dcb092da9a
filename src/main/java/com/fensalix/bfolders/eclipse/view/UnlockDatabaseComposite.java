/*
 * Builds an SWT unlock form with two interchangeable ways to enter the password: a masked panel
 * driven by an on-screen number pad, and a typed-password panel that also holds an auto-lock
 * timeout combo. Switching modes hides one panel, drops it from the grid layout, stores the keypad
 * choice in AppSettings and tells registered layout listeners. The constructor only builds
 * widgets, and show must then run to set the callback, fill the combo, wire the number pad, pick
 * the starting mode from settings and register a settings listener that is removed on dispose.
 * Both modes end in unlock, which runs a LoginRunnable through WorkbenchController and then either
 * runs the callback or clears the entry.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.base.SettingsListener;
import com.fensalix.bfolders.base.CommandCallback;
import com.fensalix.bfolders.eclipse.utils.PasswordComposite;
import com.fensalix.bfolders.eclipse.utils.TextChangeListener;
import com.fensalix.bfolders.eclipse.utils.TimeoutLabelProvider;
import com.fensalix.bfolders.eclipse.utils.UiUtils;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import unnamed.AppFonts;
import unnamed.AppSettings;
import unnamed.Colors;
import unnamed.ImageUtil;
import unnamed.LoginRunnable;
import unnamed.Messages;
import unnamed.WorkbenchController;

/**
 * Login form.
 */
public class UnlockDatabaseComposite extends Composite {

    /**
     * Characters collected from the number pad. Only its length is ever displayed, as asterisks,
     * and it is emptied by showMaskedEntry and after a failed login.
     */
    StringBuilder typedPassword = new StringBuilder();
    /**
     * Run after a successful login. It may be null, as open passes null, and then success does
     * nothing further in this class.
     */
    Runnable unlockCallback;
    PasswordComposite passwordField;
    ComboViewer autoLockViewer;
    Composite passwordPanel;
    private Composite maskedPanel;
    private Composite contentPanel;
    private NumPadComposite numPad;
    private CLabel maskLabel;
    /**
     * Raw list of LayoutListener objects. Duplicates are kept, so a listener added twice is
     * notified twice.
     */
    private List layoutListeners = new ArrayList(2);

    /**
     * Keeps the combo in step with the stored timeout when settings change elsewhere. show
     * registers it and the dispose listener removes it.
     */
    SettingsListener lockListener = new SettingsListener() {
        @Override
        public void onChanged() {
            selectAutoLock();
        }
    };
    private Composite buttonPanel;
    private Label messageLabel;

    public interface LayoutListener extends EventListener {
        void onLayoutChanged(EventObject event);
    }
    
    public void addLayoutListener(LayoutListener listener){
        layoutListeners.add(listener);
    }

    /**
     * Called after each mode switch so enclosing containers can re-layout. One EventObject with
     * this composite as source goes to every listener in the order they were added.
     */
    protected void notifyLayoutListeners(){
        EventObject e = new EventObject(this);
        for (Iterator iterator = layoutListeners.iterator(); iterator.hasNext();) {
            LayoutListener listener = (LayoutListener) iterator.next();
            listener.onLayoutChanged(e);
        }

    }
    
    /**
     * Both entry panels are created here, but which one is visible and what the combo offers are
     * decided only in show.
     */
    public UnlockDatabaseComposite(Composite parent, int style) {
        super(parent, style);
        this.setBackground(Colors.getBannerBackground());

        {
            GridLayout layout = new GridLayout(1, false);
            layout.marginHeight = 0;
            layout.marginWidth = 0;
            this.setLayout(layout);
        }

        {
            //Banner with image
            contentPanel = new Composite(this, SWT.NONE);
            GridLayout gridLayout = new GridLayout(1, false);
            gridLayout.verticalSpacing = 0;
            gridLayout.marginWidth = 0;
            gridLayout.marginHeight = 0;
            contentPanel.setLayout(gridLayout);
            // CENTER alignment that grabs space in both directions keeps the whole form centred in
            // whatever area the parent gives it.
            GridData gridData = new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1);
            contentPanel.setLayoutData(gridData);

            Composite banner = new Composite(contentPanel, SWT.BORDER);
            banner.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1));
            banner.setBackground(Colors.getBannerBackground());
            // INHERIT_DEFAULT lets the banner's label and icon paint over the banner colour.
            banner.setBackgroundMode(SWT.INHERIT_DEFAULT);

            GridLayout bannerLayout = new GridLayout(2, false);
            bannerLayout.marginHeight = 0;
            bannerLayout.marginWidth = 0;
            bannerLayout.verticalSpacing = 0;

            banner.setLayout(bannerLayout);

            //banner contents
            Label bannerLabel = new Label(banner, SWT.NONE);
            GridData labelLayout = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
            labelLayout.horizontalIndent = 5;
            bannerLabel.setLayoutData(labelLayout);
            bannerLabel.setFont(AppFonts.getBoldBannerFont());
            bannerLabel.setAlignment(SWT.CENTER);
            bannerLabel.setText(Messages.getMessage("unlockDatabase.title"));

            Label label = new Label(banner, SWT.NONE);
            GridData iconLayout = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
            iconLayout.horizontalIndent = 10;
            label.setLayoutData(iconLayout);
            label.setImage(ImageUtil.getImage("com.fensalix.bfolders.eclipse", "icons/banner/secur_role_wiz.png"));
        }

        {
            maskedPanel = new Composite(contentPanel, SWT.BORDER);
            maskedPanel.setLayout(new GridLayout(2, false));
            maskedPanel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));

            {
                maskLabel = new CLabel(maskedPanel, SWT.BORDER);
                GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
                gridData.horizontalIndent = 2;
                maskLabel.setLayoutData(gridData);
                // Placeholder text; updateMask replaces it as soon as showMaskedEntry runs.
                maskLabel.setText("***");
            }
            {
                Button button = new Button(maskedPanel, SWT.NONE);
                button.addSelectionListener(new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent event) {
                        useTypedPassword();
                    }
                });
                button.setText(Messages.getMessage("unlockDatabase.useKeyboard"));
            }

            numPad = new NumPadComposite(maskedPanel, SWT.NONE);

            // Spans both columns so the keypad sits under the mask label and button row.
            numPad.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 2, 1));
        }

        {
            passwordPanel = new Composite(contentPanel, SWT.BORDER);
            passwordPanel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));

            GridLayout gridLayout = new GridLayout(3, false);
            gridLayout.marginTop = 10;
            gridLayout.verticalSpacing = 10;
            passwordPanel.setLayout(gridLayout);

            {
                //Password
                Label l = new Label(passwordPanel, SWT.NONE);
                l.setText(String.format("%s:", Messages.getMessage("common.field.password")));
            }
            {
                passwordField = new PasswordComposite(passwordPanel);
                passwordField.addTextListener(new TextChangeListener() {
                    @Override
                    public void onEnterPressed(EventObject e) {
                        // Pressing Enter in the field submits exactly as the OK button does.
                        submitPassword();
                    }
                });
                GridData passwordLayout = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
                passwordLayout.widthHint = 150;
                passwordField.setLayoutData(passwordLayout);
            }
            {
                Button button = new Button(passwordPanel, SWT.NONE);
                button.addSelectionListener(new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent event) {
                        useKeyPad();
                    }
                });
                button.setText(Messages.getMessage("common.button.useKeyPad"));
            }

            {
                Label l = new Label(passwordPanel, SWT.NONE);
                l.setText(Messages.getMessage("common.field.autoLock"));
            }
            {
                // READ_ONLY limits the user to the listed timeout values. The list is supplied
                // later, in show.
                autoLockViewer = new ComboViewer(passwordPanel, SWT.READ_ONLY);
                autoLockViewer.addSelectionChangedListener(new ISelectionChangedListener() {

                    public void selectionChanged(SelectionChangedEvent event) {
                        IStructuredSelection selection = (IStructuredSelection) autoLockViewer.getSelection();
                        Integer timeout = (Integer) selection.getFirstElement();
                        // The chosen timeout goes straight to the controller, with no extra
                        // confirmation step.
                        WorkbenchController.getInstance().setAutoLockTimeout(timeout.intValue());
                    }
                });
                autoLockViewer.getCombo().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
                autoLockViewer.setLabelProvider(new TimeoutLabelProvider());
                autoLockViewer.setContentProvider(new ArrayContentProvider());
            }

            // A horizontal separator spanning all three columns. show hides it together with the
            // button row in reload mode.
            messageLabel = new Label(passwordPanel, SWT.SEPARATOR | SWT.HORIZONTAL);
            messageLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 3, 1));

            buttonPanel = new Composite(passwordPanel, SWT.NONE);
            buttonPanel.setLayout(new GridLayout(1, false));
            buttonPanel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 3, 1));

            {
                //OK Button
                Button button = new Button(buttonPanel, SWT.NONE);
                button.addSelectionListener(new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent event) {
                        submitPassword();
                    }
                });
                GridData okData = new GridData(SWT.CENTER, SWT.CENTER, true, false, 1, 1);
                okData.minimumWidth = 70;
                button.setLayoutData(okData);
                button.setText(Messages.getMessage("common.button.OK"));
            }
        }
    }

    /**
     * Empties the buffer first, so the keypad always starts blank. Hiding alone would leave an
     * empty grid cell, so the panel's GridData is also excluded, and layout() then recomputes
     * sizes.
     */
    protected void showMaskedEntry() {
        typedPassword.delete(0, typedPassword.length());
        updateMask();
        passwordPanel.setVisible(false);
        ((GridData) passwordPanel.getLayoutData()).exclude = true;
        maskedPanel.setVisible(true);
        ((GridData) maskedPanel.getLayoutData()).exclude = false;
        this.layout();
    }

    /**
     * Mirror of showMaskedEntry. It also clears and focuses the field, so text typed earlier never
     * survives a switch.
     */
    private void showPasswordEntry() {
        passwordPanel.setVisible(true);
        ((GridData) passwordPanel.getLayoutData()).exclude = false;
        maskedPanel.setVisible(false);
        ((GridData) maskedPanel.getLayoutData()).exclude = true;
        this.layout();
        passwordField.setText("");
        passwordField.setFocus();
    }

    void useTypedPassword(){
        showPasswordEntry();
        // The settings are reloaded before the flag changes, so the save starts from the stored
        // state rather than an older copy held by the instance.
        AppSettings settings = AppSettings.getInstance2();
        settings.reload();
        settings.setKeypadEnabled(false);
        settings.save();
        notifyLayoutListeners();
    }

    /**
     * Same steps as useTypedPassword with the flag set the other way. Here the number pad becomes
     * the persisted default.
     */
    void useKeyPad(){
        showMaskedEntry();
        AppSettings settings = AppSettings.getInstance2();
        settings.reload();
        settings.setKeypadEnabled(true);
        settings.save();
        notifyLayoutListeners();
    }

    public void open() {
        show(null, false);
    }

    /**
     * Meant to run once after construction. In reload mode the OK row and separator are removed,
     * leaving Enter in the field or the keypad's enter key as the only way to submit.
     */
    public void show(Runnable unlockCallback, boolean reloadMode) {
        if (reloadMode) {
            buttonPanel.setVisible(false);
            ((GridData) buttonPanel.getLayoutData()).exclude = true;
            messageLabel.setVisible(false);
            ((GridData) messageLabel.getLayoutData()).exclude = true;
        }

        this.unlockCallback = unlockCallback;

        // The input must be in place before selectAutoLock, so the stored timeout can match an
        // element of the combo.
        autoLockViewer.setInput(UiUtils.timeoutValues);
        selectAutoLock();

        numPad.addListener(new NumPadListener() {
            @Override
            public void keyPressed(NumPadKeyEvent event) {
                char c = event.getKey();
                // 8 is backspace and 10 is line feed. For example, with "12" buffered, backspace
                // leaves "1" and the mask shows "*". Backspace on an empty buffer changes nothing
                // and just redraws the mask.
                if (c == 8) {
                    if (typedPassword.length() > 0) {
                        typedPassword.deleteCharAt(typedPassword.length() - 1);
                    }
                    updateMask();
                } else if (c == 10){
                    // The buffer is submitted as is and not cleared here. It is cleared only after
                    // a failed login or a switch to keypad mode.
                    unlock(typedPassword.toString());
                } else{
                    typedPassword.append(c);
                    updateMask();
                }
            }
        });

        // The starting mode comes from the persisted keypad setting that useKeyPad and
        // useTypedPassword write.
        if(AppSettings.getInstance2().isKeypadEnabled()){
            showMaskedEntry();
        }else{
            showPasswordEntry();
        }

        AppSettings.getInstance2().addListener(lockListener);

        // Unregisters lockListener when the widget goes away, so settings changes no longer reach
        // a disposed combo.
        this.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                AppSettings.getInstance2().removeListener(lockListener);
            }
        });

    }

    /**
     * Wraps the stored Integer in a selection. The combo compares it against the values set as its
     * input in show.
     */
    final void selectAutoLock() {
        Integer timeout = AppSettings.getInstance2().getAutoLockTimeout();
        autoLockViewer.setSelection(new StructuredSelection(timeout));
    }

    /**
     * One asterisk for each buffered character, for example four digits give "****" and an empty
     * buffer gives "".
     */
    final void updateMask() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < typedPassword.length(); i++) {
            b.append("*");
        }
        maskLabel.setText(b.toString());
    }

    /**
     * Reads the text field even in keypad mode; in that mode the keypad's enter key calls unlock
     * with the buffer instead.
     */
    public void submitPassword() {
        unlock(passwordField.getText());
    }

    @Override
    public boolean setFocus(){
        return passwordField.setFocus();
    }

    /**
     * The login result is read from the runnable's loggedIn field once the controller reports
     * completion. onSuccess only means the runnable finished, not that the password was accepted.
     */
    private void unlock(String password) {
        final LoginRunnable loginRunnable =
                new LoginRunnable(password);
        WorkbenchController.getInstance().execute(loginRunnable, new CommandCallback() {
            @Override
            public void onSuccess() {
                // When the password is rejected, the else branch leaves the form open for another
                // try.
                if (loginRunnable.loggedIn) {
                    if (unlockCallback != null) {
                        unlockCallback.run();
                    }
                } else {
                    // Page has been closed
                    if (isDisposed())
                        return;

                    // Clears whichever entry mode is currently shown, the text field or the keypad
                    // buffer, so the next attempt starts empty.
                    if(passwordPanel.isVisible()){
                        passwordField.setText("");
                        passwordField.setFocus();
                    }else{
                        typedPassword.delete(0, typedPassword.length());
                        updateMask();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // On error the entered password is left in place, and the failure is passed to the
                // controller to display.
                WorkbenchController.getInstance().showError(t);
            }
        });
    }
}
