/*
 * Handed to a display timer by UiUtils.showTooltip so the tooltip shell goes away after its delay.
 */
package com.fensalix.bfolders.eclipse.utils;

import org.eclipse.swt.widgets.Shell;

/**
 * Closes and disposes the given shell.
 */
class ShellCloser implements Runnable {
    private final Shell shell;

    ShellCloser(Shell shell) {
        this.shell = shell;
    }

    public void run() {
        shell.close();
        shell.dispose();
    }
}
