/*
 * Builds a fake volume in a temporary folder, points discovery at it through a system property,
 * and checks that only a .jrb file near the top is reported, named after the file, with its
 * absolute path as details, the interop version passed to the constructor, and both file-system
 * and discovered flags set.
 */
package com.fensalix.db.discovery;

import static org.junit.Assert.*;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Database files on a mounted volume, down to three folder levels.
public class FileSystemDiscoveryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void findsDatabaseFilesOnVolumes() throws Exception {
		File card = new File(tmp.getRoot(), "user/CARD");
		new File(card, "deep/er").mkdirs();
		new File(card, "phone.jrb").createNewFile();
		new File(card, "notes.txt").createNewFile();
		// old.jrb lies deeper than the scan reaches and notes.txt has another extension, so
		// neither becomes a peer.
		new File(card, "deep/er/old.jrb").createNewFile();
		System.setProperty("com.fensalix.db.discovery.volumes", tmp.getRoot().getPath());
		try {
			List peers = new FileSystemDiscovery(4).probe();
			assertEquals(1, peers.size());
			PeerInfo peer = (PeerInfo) peers.get(0);
			assertEquals("phone " + new File(card, "phone.jrb").getAbsolutePath() + " 4", peer.name + " " + peer.getDetails() + " " + peer.interopVersion);
			assertTrue(peer.isOnFileSystem && peer.isDiscovered);
		} finally {
			// Cleared in finally so the setting does not reach other tests in the same JVM.
			System.clearProperty("com.fensalix.db.discovery.volumes");
		}
	}
}
