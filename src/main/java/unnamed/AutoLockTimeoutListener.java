/*
 * Applies the auto-lock time picked in the new database dialog's viewer through the workbench
 * controller.
 */
package unnamed;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Stores the auto-lock time chosen in the new database dialog.
 */
class AutoLockTimeoutListener implements ISelectionChangedListener {
    final NewDatabaseDialog owner;

    AutoLockTimeoutListener(NewDatabaseDialog owner) {
        this.owner = owner;
    }

    @Override
    public void selectionChanged(SelectionChangedEvent event) {
        // The viewer's elements are Integers; with an empty selection getFirstElement returns null
        // and the unboxing throws.
        Integer timeout = (Integer) ((IStructuredSelection) event.getSelection()).getFirstElement();
        WorkbenchController.getInstance().setAutoLockTimeout(timeout.intValue());
    }
}
