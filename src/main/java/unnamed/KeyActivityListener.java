/*
 * Treats key presses and key releases as user activity, and each one resets the workbench
 * controller's idle time.
 */
package unnamed;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;

class KeyActivityListener implements KeyListener {
    final FieldEditorFactory owner;

    KeyActivityListener(FieldEditorFactory owner){
        this.owner = owner;
    }

    public void keyReleased(KeyEvent e) {
        WorkbenchController.getInstance4().resetIdleTime();
    }

    public void keyPressed(KeyEvent e) {
        WorkbenchController.getInstance4().resetIdleTime();
    }

}
