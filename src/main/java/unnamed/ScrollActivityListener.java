/*
 * Reports every mouse-wheel scroll to the shared workbench controller as user activity, ignoring
 * its direction and amount.
 */
package unnamed;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseWheelListener;

class ScrollActivityListener implements MouseWheelListener {
    final ReadModeRenderer owner;

    ScrollActivityListener( ReadModeRenderer owner ) {
        this.owner = owner;

    }

    public void mouseScrolled( MouseEvent e ) {
        WorkbenchController.getInstance4().notifyUserActivity();
    }

}
