/*
 * Starts two discovery services on this machine, with the base port and port count set through
 * system properties, and checks that each probe lists only the other copy with its advertised
 * name, loopback address, port, platform and interop version, and that a stopped copy drops out of
 * the next probe.
 */
package com.fensalix.db.discovery;

import static org.junit.Assert.*;

import org.junit.Test;

// Two copies on this machine find each other, but not themselves.
public class NetworkDiscoveryServiceTest {

	NetworkDiscoveryService create(String name, int port) throws Exception {
		NetworkDiscoveryService service = new NetworkDiscoveryService();
		DiscoveryServiceParameters params = new DiscoveryServiceParameters();
		params.advertiseServiceName = name;
		params.advertiseServicePort = port;
		params.advertisePlatform = "Desktop";
		params.advertiseInteropVersion = 4;
		service.setParams(params);
		return service;
	}

	@Test(timeout = 20000)
	public void copiesFindEachOther() throws Exception {
		System.setProperty("com.fensalix.db.discovery.port", "47920");
		System.setProperty("com.fensalix.db.discovery.ports", "3");
		NetworkDiscoveryService a = create("a", 7001);
		NetworkDiscoveryService b = create("b", 7002);
		// A service not yet started returns null from probe.
		assertNull(a.probe());
		a.start();
		b.start();
		try {
			ProbeResult result = a.probe();
			assertEquals(1, result.peers.size());
			PeerInfo peer = (PeerInfo) result.peers.get(0);
			assertEquals("b 127.0.0.1:7002 Desktop 4", peer.name + " " + peer.getDetails() + " " + peer.sku + " " + peer.interopVersion);
			assertTrue(peer.isDiscovered);
			assertTrue(result.networkInfo.isThereDiscovery());
			assertEquals("a", ((PeerInfo) b.probe().peers.get(0)).name);
			// After b stops, a's next probe is empty; the finally block stops both again.
			b.stop();
			assertTrue(a.probe().peers.isEmpty());
		} finally {
			a.stop();
			b.stop();
		}
	}
}
