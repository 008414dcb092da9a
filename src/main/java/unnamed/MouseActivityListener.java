/*
 * Treats mouse buttons as user activity: mouse down, mouse up and double click each reset the
 * workbench controller's idle time, so one click resets it twice.
 */
package unnamed;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;

class MouseActivityListener implements MouseListener {
    final FieldEditorFactory owner;

    MouseActivityListener(FieldEditorFactory owner){
        this.owner = owner;
    }

    public void mouseUp( MouseEvent e ) {
        WorkbenchController.getInstance4().resetIdleTime();
    }

    public void mouseDown( MouseEvent e ) {
        WorkbenchController.getInstance4().resetIdleTime();
    }

    public void mouseDoubleClick( MouseEvent e ) {
        WorkbenchController.getInstance4().resetIdleTime();
    }

}
