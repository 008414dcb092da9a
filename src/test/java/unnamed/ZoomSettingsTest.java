package unnamed;

import static org.junit.Assert.*;

import com.fensalix.bfolders.base.ChangeListener2;
import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.bfolders.base.SizeAction;
import com.fensalix.db.discovery.PeerInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
		ChangeListener2 listener = new ChangeListener2() {
			public void onChanged() {
				changes++;
			}
		};
		settings.addListener(listener);
		try {
			zoom(SizeAction.USE_DEFAULT_SIZE);
			int before = changes;
			zoom(SizeAction.DECREASE_SIZE);
			assertEquals("0", settings.getPath());
			assertEquals(before, changes);
			for (int i = 0; i < 7; i++)
				zoom(SizeAction.INCREASE_SIZE);
			assertEquals("5", settings.getPath());
			assertEquals(before + 5, changes);
			zoom(SizeAction.DECREASE_SIZE);
			assertEquals("4", settings.getPath());
			zoom(SizeAction.USE_DEFAULT_SIZE);
			assertEquals("0", settings.getPath());
			assertEquals(before + 7, changes);
		} finally {
			settings.removeListener(listener);
		}
	}

	// A platform store that takes over later keeps the listeners registered so far.
	@Test
	public void laterStoreKeepsTheListeners() {
		ChangeListener2 listener = new ChangeListener2() {
			public void onChanged() {
				changes++;
			}
		};
		settings.addListener(listener);
		SettingsBase store = new SettingsBase() {
		};
		try {
			assertSame(store, SettingsBase.getInstance());
			new SizeAdjuster(SizeAction.INCREASE_SIZE).run();
			assertEquals(1, changes);
		} finally {
			store.removeListener(listener);
		}
	}

	@Test
	public void registeredPeersComeBackAsPresets() {
		List peers = new ArrayList();
		peers.add(PeerInfo.createPreset("Laptop", "192.168.1.7", 7911));
		peers.add(PeerInfo.createPreset("Stick", "/media/usb/b.jrb", 0));
		settings.setItems(peers);
		assertEquals(peers, settings.getItems());
		assertFalse(((PeerInfo) settings.getItems().get(0)).isDiscovered);
		settings.setItems(Arrays.asList(new Object[0]));
		assertTrue(settings.getItems().isEmpty());
	}
}
