/*
 * Holds the IPv4 addresses a probe found for this device and whether the responder was running.
 * Equality and hash use both, so two results are equal only when the address list and the flag
 * both match.
 */
package com.fensalix.db.discovery;

import java.net.Inet4Address;
import java.util.List;

// The addresses this device is reached at, and whether discovery works.
public class NetworkInfo {

	public List<Inet4Address> connectedAddresses;
	private final boolean discovery;

	NetworkInfo(List<Inet4Address> connectedAddresses, boolean discovery) {
		this.connectedAddresses = connectedAddresses;
		this.discovery = discovery;
	}

	public boolean isThereNetworkConnectivity() {
		return !connectedAddresses.isEmpty();
	}

	public boolean isThereDiscovery() {
		return discovery;
	}

	public boolean equals(Object o) {
		return o instanceof NetworkInfo && connectedAddresses.equals(((NetworkInfo) o).connectedAddresses)
				&& discovery == ((NetworkInfo) o).discovery;
	}

	public int hashCode() {
		return connectedAddresses.hashCode() + (discovery ? 1 : 0);
	}
}
