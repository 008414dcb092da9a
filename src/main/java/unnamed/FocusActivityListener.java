/*
 * Treats focus changes as user activity: both gaining and losing focus reset the workbench
 * controller's idle time.
 */
package unnamed;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;

class FocusActivityListener implements FocusListener {
    final FieldEditorFactory owner;

    FocusActivityListener(FieldEditorFactory owner){
        this.owner = owner;
    }

    public void focusLost(FocusEvent e) {
        WorkbenchController.getInstance4().resetIdleTime();
    }

    public void focusGained(FocusEvent e) {
        WorkbenchController.getInstance4().resetIdleTime();
    }

}
