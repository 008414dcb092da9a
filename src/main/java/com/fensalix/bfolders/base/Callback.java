package com.fensalix.bfolders.base;

/**
 * Told when the values of an ObservableValue change.
 */
public interface Callback {
	/**
	 * Carries no details; the listener reads the new values itself.
	 */
	void execute();
}
