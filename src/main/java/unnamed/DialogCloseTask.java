/*
 * Goes through the display's shells and closes each one whose data is a JFace Dialog other than a
 * ProgressMonitorDialog. Other shells stay open.
 */
package unnamed;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Closes the open dialogs of the main window, except progress dialogs.
 */
class DialogCloseTask implements Runnable {
    final WorkbenchController owner;

    DialogCloseTask(WorkbenchController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Shell[] shells = owner.getDisplay().getShells();
        for (int i = 0; i < shells.length; i++) {
            // getData on a disposed shell throws, so disposed shells are skipped. JFace windows
            // store themselves as their shell's data.
            Object window = shells[i].isDisposed() ? null : shells[i].getData();
            if (window instanceof Dialog && !(window instanceof ProgressMonitorDialog)) {
                ((Dialog) window).close();
            }
        }
    }
}
