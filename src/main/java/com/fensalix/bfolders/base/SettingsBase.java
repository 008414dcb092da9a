package com.fensalix.bfolders.base;

import com.fensalix.db.Log;
import com.fensalix.db.discovery.PeerInfo;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.NameFormat;

/**
 * The user's settings. Every setting has its default here. They are kept
 * in memory until a platform subclass takes over with its own store.
 * Call reload() before changing a setting and save() after; save() tells
 * the listeners.
 */
public class SettingsBase {

	public static final String DATE_FORMAT = "dateFormat";
	public static final String TIME_FORMAT = "timeFormat";
	public static final String VIEW_MODE = "viewMode";
	public static final String SYNC_PEERS = "syncPeers";
	public static final String SYNC_SERVER_ENABLED = "syncServerEnabled";
	public static final String SYNC_PORT = "syncPort";
	public static final String SYNC_SERVICE_NAME = "syncServiceName";
	public static final String LOGIN_ATTEMPT_LIMIT = "loginAttemptLimit";
	public static final String NAME_FORMAT = "nameFormat";
	public static final String FONT_LEVEL = "fontLevel";
	public static final String FOLDERS_FIRST = "foldersFirst";
	public static final String RECOGNIZE_PHONE_NUMBERS = "recognizePhoneNumbers";
	public static final String MASK_PASSWORDS = "maskPasswords";
	public static final String MASK_SECRET_NUMBERS = "maskSecretNumbers";

	public static final int DEFAULT_SYNC_PORT = 7911;

	/**
	 * The last one made wins; see the constructor.
	 */
	private static SettingsBase instance;

	private List listeners = new ArrayList();

	private Map values = new HashMap();

	/** Takes over from the settings made so far, with their listeners */
	protected SettingsBase() {
		// Listeners carry over to a later subclass, but the stored values do not.
		if (instance != null)
			listeners.addAll(instance.listeners);
		instance = this;
	}

	public static synchronized SettingsBase getInstance() {
		// Creates the in-memory default; the constructor stores itself as the instance.
		if (instance == null)
			new SettingsBase();
		return instance;
	}

	/** @return the stored value, null when not set */
	protected String getValue(String key) {
		return (String) values.get(key);
	}

	protected void putValue(String key, String value) {
		values.put(key, value);
	}

	/** Re-reads the store. */
	public void reload() {
	}

	/** Writes the store out. */
	protected void flush() {
	}

	public void save() {
		// Stored first, so listeners read the saved values.
		flush();
		List copy;
		// Listeners are copied under the lock and called outside it, so a listener may add or
		// remove listeners.
		synchronized (this) {
			copy = new ArrayList(listeners);
		}
		for (Iterator it = copy.iterator(); it.hasNext();) {
			((SettingsListener) it.next()).onChanged();
		}
	}

	public synchronized void addListener(SettingsListener listener) {
		listeners.add(listener);
	}

	public synchronized void removeListener(SettingsListener listener) {
		listeners.remove(listener);
	}

	protected String getString(String key, String def) {
		String value = getValue(key);
		return value == null ? def : value;
	}

	protected int getInt(String key, int def) {
		String value = getValue(key);
		if (value == null)
			return def;
		try {
			// Spaces are trimmed, and a non-number gives the default, e.g. "abc" gives def.
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	protected boolean getBoolean(String key, boolean def) {
		String value = getValue(key);
		// Anything but "true" in any case is false, e.g. "yes" gives false.
		return value == null ? def : Boolean.valueOf(value.trim()).booleanValue();
	}

	/** Date and time formats (DateFormat styles) and today's bounds. */
	public DateFormats getFormats() {
		// The styles are DateFormat constants. Each call makes a new object, so today's bounds are
		// current.
		return new DateFormats(DateFormat.getDateInstance(getInt(DATE_FORMAT, DateFormat.MEDIUM)),
				DateFormat.getTimeInstance(getInt(TIME_FORMAT, DateFormat.SHORT)));
	}

	/** View mode */
	public int getViewMode() {
		return getInt(VIEW_MODE, 0);
	}

	public void setViewMode(int viewMode) {
		putValue(VIEW_MODE, String.valueOf(viewMode));
	}

	/** Registered (preset) sync peers, one "name\thost\tport" line each. */
	public List getSyncPeers() {
		List result = new ArrayList();
		// An empty setting gives one empty line, which is skipped for lacking three parts.
		String[] lines = getString(SYNC_PEERS, "").split("\n");
		for (int i = 0; i < lines.length; i++) {
			String[] parts = lines[i].split("\t");
			// A wrong field count is skipped silently; only a bad port is logged.
			if (parts.length != 3)
				continue;
			try {
				result.add(PeerInfo.createPreset(parts[0], parts[1], Integer.parseInt(parts[2])));
			} catch (NumberFormatException e) {
				Log.warning("Skipping a damaged peer entry: " + lines[i]);
			}
		}
		return result;
	}

	public void setSyncPeers(List peers) {
		StringBuffer value = new StringBuffer();
		for (Iterator it = peers.iterator(); it.hasNext();) {
			PeerInfo peer = (PeerInfo) it.next();
			// Joined with newline and tab to match getSyncPeers, so names and hosts must not
			// contain either.
			if (value.length() > 0)
				value.append('\n');
			value.append(peer.name).append('\t').append(peer.host).append('\t').append(peer.port);
		}
		putValue(SYNC_PEERS, value.toString());
	}

	/** Sync server runs even when discovery is off */
	public boolean isSyncServerEnabled() {
		return getBoolean(SYNC_SERVER_ENABLED, false);
	}

	/** Sync server port */
	public int getSyncPort() {
		return getInt(SYNC_PORT, DEFAULT_SYNC_PORT);
	}

	/** Name this device advertises to peers */
	public String getSyncServiceName() {
		String name = getValue(SYNC_SERVICE_NAME);
		// With no stored name, the host name is used, or a fixed name if the lookup fails.
		if (name != null)
			return name;
		try {
			return java.net.InetAddress.getLocalHost().getHostName();
		} catch (java.io.IOException e) {
			return "B-Folders";
		}
	}

	/** Failed logins allowed; Integer.MAX_VALUE = no limit */
	public int getLoginAttemptLimit() {
		return getInt(LOGIN_ATTEMPT_LIMIT, Integer.MAX_VALUE);
	}

	/** Contact name format */
	public NameFormat getNameFormat() {
		try {
			// Stored as the enum name; an unknown name falls back to FULLNAME_COMPANY.
			return NameFormat.valueOf(getString(NAME_FORMAT, NameFormat.FULLNAME_COMPANY.name()));
		} catch (IllegalArgumentException e) {
			return NameFormat.FULLNAME_COMPANY;
		}
	}

	/** Font zoom level ("0".."5") */
	public String getFontLevel() {
		// Kept as text; FontLevel.fromPath turns anything invalid into level 0.
		return getString(FONT_LEVEL, "0");
	}

	public void setFontLevel(String fontLevel) {
		putValue(FONT_LEVEL, fontLevel);
	}

	/** Folders before items when sorting by name */
	public boolean isFoldersFirst() {
		return getBoolean(FOLDERS_FIRST, true);
	}

	/** Recognize phone numbers as links */
	public boolean isRecognizePhoneNumbers() {
		return getBoolean(RECOGNIZE_PHONE_NUMBERS, true);
	}

	public boolean isMaskPasswords() {
		return getBoolean(MASK_PASSWORDS, true);
	}

	/** Mask secret numbers (PINs) */
	public boolean isMaskSecretNumbers() {
		return getBoolean(MASK_SECRET_NUMBERS, true);
	}
}
