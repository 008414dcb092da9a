package com.fensalix.db.discovery;

// State of the sync client's session with a peer.
public enum SyncState {
	STARTED,
	SYNCHRONIZING,
	COMPLETED,
	FAILED
}
