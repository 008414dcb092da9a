/*
 * Applies number pad key events to a text field. Backspace removes the last character, Enter
 * disposes the owning dialog's shell, and any other key's character is appended.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.view.NumPadKeyEvent;
import com.fensalix.bfolders.eclipse.view.NumPadListener;

import org.eclipse.swt.widgets.Text;

class NumPadTextListener implements NumPadListener
{
	final NumPadDialog owner;
	private final Text textField;

	NumPadTextListener( NumPadDialog numpaddialog, Text text )
	{
		super();
		owner = numpaddialog;
		textField = text;
	}

	@Override
	public void keyPressed( NumPadKeyEvent event )
	{
		char charPressed = event.getKey();
		// On an empty field backspace changes nothing.
		if ( charPressed == '\b' ) {
			// backspace: delete last character
			String strText = textField.getText();
			if ( strText.length() > 0 ) {
				strText = strText.substring( 0, strText.length() - 1 );
				textField.setText( strText );
			}
		} else if ( charPressed == '\n' ) {
			// enter pressed: finish processing
			owner.disposeShell();
		} else {
			// append text from button to textbox
			String strText = textField.getText();
			// For example, text "12" with key '3' becomes "123".
			strText += charPressed;
			textField.setText( strText );
		}
	}
}
