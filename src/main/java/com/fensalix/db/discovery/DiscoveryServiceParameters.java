package com.fensalix.db.discovery;

// What the discovery service tells peers about this device.
public class DiscoveryServiceParameters {

	public int advertiseServicePort;
	public String advertiseServiceName;
	public String advertisePlatform;
	public int advertiseInteropVersion;
}
