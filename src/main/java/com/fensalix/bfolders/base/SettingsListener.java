package com.fensalix.bfolders.base;

/**
 * Told when something it listens to (the settings, the sync state) has changed.
 */
public interface SettingsListener {
	/**
	 * Takes no argument: listeners read the new state from whatever they listen to.
	 */
	void onChanged();
}
