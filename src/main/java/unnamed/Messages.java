/*
 * Static access to localized strings from one MessageBundle. initialize must run before
 * getMessage, because bundle stays null until construction succeeds.
 */
package unnamed;

import java.io.FileNotFoundException;

import com.fensalix.bfolders.messages.MessageBundle;

public class Messages {
	private static MessageBundle bundle;
	private static WorkbenchController log = WorkbenchController.getInstance();
	

	public static String getMessage( String key ) {
		return bundle.getMessage( key );
	}

	public static void initialize() {
		try {
			bundle = new MessageBundle( "com.fensalix.bfolders.eclipse", "plugin" );
		} catch( FileNotFoundException x ) {
			// A missing bundle file goes to the controller's exception handler and leaves bundle
			// null, so a later getMessage call throws NullPointerException.
			log.handleException( x );
		}
	}
}
