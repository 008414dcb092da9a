package com.fensalix.db.discovery;

import java.io.Serializable;

// Another device to sync with: found by discovery, or entered by the user (preset).
// A peer on the file system is a database file; host is its path.
public class PeerInfo implements Serializable {

	public String name;
	public String host;
	public int port;
	public boolean isDiscovered;
	public boolean isOnFileSystem;
	public int interopVersion;
	public String sku;
	public SyncState syncClientState;
	public String syncClientMessage;

	public static PeerInfo createPreset(String name, String host, int port) {
		PeerInfo peer = new PeerInfo();
		peer.name = name;
		peer.host = host;
		peer.port = port;
		return peer;
	}

	public String getDetails() {
		// A file-system peer shows only its path; any other shows host:port.
		return isOnFileSystem ? host : host + ":" + port;
	}

	public boolean equals(Object o) {
		if (!(o instanceof PeerInfo)) {
			return false;
		}
		PeerInfo p = (PeerInfo) o;
		// A null host or name compares as "null", so two nulls match; sku, interopVersion and the
		// sync fields don't count.
		return isOnFileSystem == p.isOnFileSystem && port == p.port && String.valueOf(host).equals(String.valueOf(p.host))
				&& String.valueOf(name).equals(String.valueOf(p.name));
	}

	/**
	 * Uses only host and port, both of which equals also compares.
	 */
	public int hashCode() {
		return String.valueOf(host).hashCode() * 31 + port;
	}
}
