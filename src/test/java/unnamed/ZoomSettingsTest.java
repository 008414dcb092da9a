/*
 * Drives SizeAdjuster with each SizeAction and checks the font level held by the SettingsBase
 * singleton and how many times a registered listener fires.
 */
package unnamed;

import static org.junit.Assert.*;

import com.fensalix.bfolders.base.SettingsListener;
import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.bfolders.base.SizeAction;

import org.junit.Test;

// Zoom in / out / reset change the font level in the settings, within 0..5,
// and the settings' listeners hear of each change.
public class ZoomSettingsTest {

	SettingsBase settings = SettingsBase.getInstance();
	int changes;

	void zoom(SizeAction action) {
		new SizeAdjuster(action).run();
	}

	@Test
	public void zoomStaysWithinTheLevels() {
		SettingsListener listener = new SettingsListener() {
			public void onChanged() {
				changes++;
			}
		};
		settings.addListener(listener);
		try {
			// Resetting first puts the level at "0". A decrease at 0 leaves it there and fires no
			// listener.
			zoom(SizeAction.USE_DEFAULT_SIZE);
			int before = changes;
			zoom(SizeAction.DECREASE_SIZE);
			assertEquals("0", settings.getFontLevel());
			assertEquals(before, changes);
			// Seven increases stop at "5" after five notices. One decrease and a reset then add
			// two more, for before + 7.
			for (int i = 0; i < 7; i++)
				zoom(SizeAction.INCREASE_SIZE);
			assertEquals("5", settings.getFontLevel());
			assertEquals(before + 5, changes);
			zoom(SizeAction.DECREASE_SIZE);
			assertEquals("4", settings.getFontLevel());
			zoom(SizeAction.USE_DEFAULT_SIZE);
			assertEquals("0", settings.getFontLevel());
			assertEquals(before + 7, changes);
		} finally {
			// Removing the listener in finally keeps it off the shared singleton for later tests.
			settings.removeListener(listener);
		}
	}
}
