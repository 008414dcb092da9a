/*
 * Treats mouse-wheel scrolling as user activity by resetting the workbench controller's idle time
 * on each scroll event.
 */
package unnamed;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseWheelListener;

class MouseWheelActivityListener implements MouseWheelListener {
    final FieldEditorFactory owner;

    MouseWheelActivityListener(FieldEditorFactory owner){
        this.owner = owner;
    }

    public void mouseScrolled( MouseEvent e ) {
        WorkbenchController.getInstance4().resetIdleTime();
    }

}
