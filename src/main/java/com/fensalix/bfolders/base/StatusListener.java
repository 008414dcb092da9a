package com.fensalix.bfolders.base;

public interface StatusListener {
	void onMessage(String msg);
	void onConnected();
	void onDisconnected();
	void onSyncStarted();
	void onSyncFinished();
}
