/*
 * Reacts to layout changes in the unlock-database panel by resizing the view's shell to its
 * preferred size; pack(true) also recomputes cached child layout sizes.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.view.UnlockDatabaseComposite;

import java.util.EventObject;

import org.eclipse.swt.widgets.Shell;

class ShellPackListener implements UnlockDatabaseComposite.LayoutListener {
    final DatabaseView view;

    ShellPackListener(DatabaseView view) {
        this.view = view;
    }

    @Override
    public void onLayoutChanged(EventObject event) {
        Shell shell = this.view.getShell();
        // Skips a missing or already disposed shell, because calling pack on a disposed widget
        // throws.
        if (shell != null && !shell.isDisposed()) {
            shell.pack(true);
        }

    }
}
