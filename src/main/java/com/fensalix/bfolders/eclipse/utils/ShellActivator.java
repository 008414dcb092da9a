package com.fensalix.bfolders.eclipse.utils;

import org.eclipse.swt.widgets.Shell;

/**
 * Forces activation of the dialog's shell if it is still open.
 */
class ShellActivator implements Runnable {
    final BaseDialog dialog;

    ShellActivator(BaseDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        Shell dialogShell = dialog.getShell();
        // This runs 500 ms after scheduling, so the dialog may already be closed and its shell
        // null or disposed.
        if (dialogShell != null && !dialogShell.isDisposed()) {
            dialogShell.forceActive();
        }
    }
}
