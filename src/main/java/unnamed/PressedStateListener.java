/*
 * Links one Swing button to one print option of the owning print dialog.
 */
package unnamed;

import javax.swing.AbstractButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// Applies the print option when its button is pressed
class PressedStateListener implements ChangeListener {
    private PrintOption target;
    final PrintDialog owner;

    public PressedStateListener(PrintDialog owner, PrintOption target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        boolean isPressed = ((AbstractButton)e.getSource()).getModel().isPressed();
        // Button change events also fire on rollover, arm and release, so only a pressed model
        // selects the option.
        if (isPressed) {
            PrintDialog.selectPrintMode(owner, target);
        }
    }
}
