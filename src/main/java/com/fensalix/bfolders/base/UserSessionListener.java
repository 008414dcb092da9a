/*
 * Callbacks for clipboard copies, settings changes, login, logout and activity.
 */
package com.fensalix.bfolders.base;

public interface UserSessionListener {
	void onCopy(String text);
	void onSettingsChange();
	void onLogin();
	void onLogout();
	void onActivity();
}
