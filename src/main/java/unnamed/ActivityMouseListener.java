/*
 * Forwards each mouse press, release and double click to the shared workbench controller as a
 * user-activity notice, and ignores the event details.
 */
package unnamed;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;

class ActivityMouseListener implements MouseListener {
    final ReadModeRenderer owner;

    ActivityMouseListener( ReadModeRenderer owner ) {
        this.owner = owner;

    }

    /**
     * All three handlers make the same call, so any button or click count counts as activity.
     */
    public void mouseUp( MouseEvent e ) {
        WorkbenchController.getInstance4().notifyUserActivity();
    }

    public void mouseDown( MouseEvent e ) {
        WorkbenchController.getInstance4().notifyUserActivity();
    }

    public void mouseDoubleClick( MouseEvent e ) {
        WorkbenchController.getInstance4().notifyUserActivity();
    }

}
