/*
 * Action listener that hides and disposes the print dialog first and then prints its HTML pane,
 * showing a message if printing fails.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;

	class PrintActionListener implements ActionListener {
		final PrintDialog owner;

		PrintActionListener(final PrintDialog owner) {
			this.owner = owner;
		}
		@Override
		public void actionPerformed(ActionEvent e) {
	
			owner.setVisible(false);
			owner.dispose();
			
			try {
				owner.htmlPane.print();
			} catch (PrinterException ex) {
				// Shows the cause's localized message when the exception has a cause, and
				// otherwise the exception's own message.
				WorkbenchController.getInstance4().showMessage( (ex.getCause() != null ? ex.getCause() : ex).getLocalizedMessage() );
			}
		}
	}
