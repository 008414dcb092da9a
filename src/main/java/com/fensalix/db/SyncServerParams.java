package com.fensalix.db;

/**
 * Immutable. A null refuseReason accepts peers.
 */
public class SyncServerParams {

	public final int port;
	// When set, the server refuses every peer with this message.
	final String refuseReason;

	public SyncServerParams(int port) {
		this(port, null);
	}

	public SyncServerParams(int port, String refuseReason) {
		this.port = port;
		this.refuseReason = refuseReason;
	}
}
