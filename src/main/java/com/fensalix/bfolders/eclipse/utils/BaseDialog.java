/*
 * Base for JFace dialogs that carries a title and a pack-on-open choice and adapts when there is
 * no parent shell. With a null parent, getShellStyle swaps in a per-platform style, and after
 * create, scheduleShellActivation queues a ShellActivator 500 ms later on GTK and Cocoa to bring
 * the window forward. The title is applied in configureShell, and the first size comes from
 * getInitialSize.
 */
package com.fensalix.bfolders.eclipse.utils;

import com.fensalix.bfolders.eclipse.Application;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public abstract class BaseDialog extends Dialog {

    /**
     * Parent passed to the constructor; null means a top-level dialog, and that drives the style
     * and activation choices.
     */
    private Shell shell;
    private String title;
    private boolean packOnOpen;

    protected BaseDialog(Shell shell, String title, boolean packOnOpen) {
        super(shell);
        this.shell = shell;
        this.title = title;
        this.packOnOpen = packOnOpen;
    }

    protected final boolean hasNoShell() {
        if (shell == null) {
            return true;
        }
        return false;
    }

    /**
     * Uses a platform specific shell style when the dialog has no parent shell.
     */
    protected int getShellStyle() {
        int style = super.getShellStyle();
        if (hasNoShell()) {
            if (Application.IS_WIN32) {
                style = SWT.DIALOG_TRIM | SWT.ON_TOP;
            } else if (Application.IS_GTK) {
                style = SWT.SHEET | SWT.ON_TOP;
            } else if (Application.IS_COCOA) {
                style = SWT.DIALOG_TRIM | SWT.ON_TOP;
            } else {
                // Reached only when none of the three platform flags is set.
                throw new AssertionError();
            }
        }
        return style;
    }

    protected Control createContents(Composite parent) {
        return super.createContents(parent);
    }

    /**
     * Packs the shell first if requested, then uses its current size.
     */
    protected Point getInitialSize() {
        // Packing first makes getSize return the preferred size of the contents rather than the
        // shell's default size.
        if (packOnOpen) {
            getShell().pack();
        }
        return getShell().getSize();
    }

    /**
     * Sets the dialog title on the shell.
     */
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(title);
    }

    public void create() {
        super.create();
        scheduleShellActivation();
    }

    protected void scheduleShellActivation() {
        if (hasNoShell()) {
            if ((Application.IS_GTK | Application.IS_COCOA) && hasNoShell()) {
                getShell().getDisplay().timerExec(500, new ShellActivator(this));
            }
        }
    }
}
