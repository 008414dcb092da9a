/*
 * Stores the desktop settings as strings in the plug-in's Eclipse instance preference node,
 * overriding SettingsBase's getValue and putValue with reads and writes on that node. getInstance
 * returns the registered SettingsBase when it is an AppSettings and otherwise constructs a new
 * instance on each call; every such instance reads the same node, because InstanceScope returns
 * one node per path. reload and flush sync the node with its backing store and hand a
 * BackingStoreException to the workbench controller instead of throwing it.
 */
package unnamed;

import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.bfolders.eclipse.Activator;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;

/**
 * The settings kept in the Eclipse instance preferences of the plug-in,
 * with the desktop-only ones.
 */
public class AppSettings extends SettingsBase {

	public static final String SYS_TRAY = "sysTray";
	public static final String USE_SYSTEM_COLORS = "useSystemColors";
	public static final String CLIPBOARD_TIMEOUT = "clipboardTimeout";
	public static final String AUTO_LOCK_TIMEOUT = "autoLockTimeout";
	public static final String DARK_THEME = "darkTheme";
	public static final String USE_KEYPAD = "useKeypad";
	public static final String SAVE_LOGIN = "offerToSaveLogin";
	public static final String TABBED_EDIT_LAYOUT = "tabbedLayoutInEditMode";
	public static final String DIALING_SCHEME = "dialingScheme";

	private IEclipsePreferences store;

	private AppSettings() {
		store = InstanceScope.INSTANCE.getNode(Activator.PLUGIN_ID);
	}

	public static synchronized AppSettings getInstance() {
		SettingsBase settings = SettingsBase.getInstance();
		if (settings instanceof AppSettings)
			return (AppSettings) settings;
		return new AppSettings();
	}

	/**
	 * Gives the same result as getInstance.
	 */
	public static AppSettings getInstance2() {
		return getInstance();
	}

	protected String getValue(String key) {
		// Null for a key that was never stored in the node.
		return store.get(key, null);
	}

	protected void putValue(String key, String value) {
		// Changes only the in-memory node; the value reaches the backing store when flush runs.
		store.put(key, value);
	}

	public void reload() {
		try {
			// sync makes later reads reflect what is committed to the backing store, so values
			// written elsewhere become visible.
			store.sync();
		} catch (BackingStoreException e) {
			WorkbenchController.getInstance().reportError(e);
		}
	}

	protected void flush() {
		try {
			store.flush();
		} catch (BackingStoreException e) {
			WorkbenchController.getInstance().reportError(e);
		}
	}

	public boolean isSysTrayEnabled() {
		return getBoolean(SYS_TRAY, false);
	}

	public boolean useSystemColors() {
		return getBoolean(USE_SYSTEM_COLORS, false);
	}

	/** Seconds until a copied value is cleared from the clipboard */
	public int getClipboardTimeout() {
		// 30 seconds when nothing is stored.
		return getInt(CLIPBOARD_TIMEOUT, 30);
	}

	/** Seconds of inactivity until the database locks */
	public Integer getAutoLockTimeout() {
		// Boxed; 300 seconds, five minutes, when unset.
		return Integer.valueOf(getInt(AUTO_LOCK_TIMEOUT, 300));
	}

	public void setAutoLockTimeout(int seconds) {
		// Written as decimal text, e.g. 600 as "600", and kept in memory until flush.
		putValue(AUTO_LOCK_TIMEOUT, String.valueOf(seconds));
	}

	public boolean isDarkTheme() {
		return getBoolean(DARK_THEME, false);
	}

	/** Unlock with the on-screen keypad */
	public boolean isKeypadEnabled() {
		return getBoolean(USE_KEYPAD, false);
	}

	public void setKeypadEnabled(boolean useKeypad) {
		putValue(USE_KEYPAD, String.valueOf(useKeypad));
	}

	public boolean isSaveLoginEnabled() {
		// The only flag here that defaults to true: offering to save logins stays on unless
		// switched off.
		return getBoolean(SAVE_LOGIN, true);
	}

	public void setSaveLoginEnabled(boolean offer) {
		putValue(SAVE_LOGIN, String.valueOf(offer));
	}

	public boolean isUseTabbedLayoutInEditMode() {
		return getBoolean(TABBED_EDIT_LAYOUT, false);
	}

	/** URL scheme put before phone numbers */
	public String getDialingScheme() {
		// Prefix text, "tel:" unless another scheme is stored.
		return getString(DIALING_SCHEME, "tel:");
	}
}
