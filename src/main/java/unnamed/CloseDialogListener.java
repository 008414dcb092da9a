/*
 * Action listener that hides the print dialog and then disposes it, so its window resources are
 * released.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseDialogListener implements ActionListener {
	final PrintDialog owner;

	CloseDialogListener(final PrintDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.setVisible(false);
		owner.dispose();
	}
}
