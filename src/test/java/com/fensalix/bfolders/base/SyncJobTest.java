/*
 * Runs a real sync between two local databases and records each client state the job reports for
 * the selected peer. A server database listens on a free local port. A stub controller points at
 * it, and SyncJob runs against whichever database is in the static BaseController.database. A
 * matching password yields a completed session. A client created with a different password fails
 * with PeerDatabaseException.
 */
package com.fensalix.bfolders.base;

import static org.junit.Assert.*;

import com.fensalix.db.Database;
import com.fensalix.db.KeyManagerProvider;
import com.fensalix.db.SyncServerParams;
import com.fensalix.db.SyncTest;
import com.fensalix.db.discovery.PeerInfo;
import com.fensalix.db.exceptions.PeerDatabaseException;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// The sync client job: the selected peer's state follows the session.
public class SyncJobTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Stubs out services, discovery and server params so only the client job runs; notifyPeer
	 * appends each reported state in order.
	 */
	static class Controller extends SyncController {
		List states = new ArrayList();

		Controller() {
			super(null);
		}

		protected void startServices() {
		}

		protected String getPlatform() {
			return PLATFORM_DESKTOP;
		}

		protected boolean supportsFileDiscovery() {
			return false;
		}

		protected SyncServerParams createSyncServerParams() {
			return null;
		}

		void notifyPeer(PeerInfo peer) {
			states.add(peer.syncClientState);
		}
	}

	Database create(String name, String password) {
		Database db = new Database(new SyncTest.App(), new KeyManagerProvider());
		db.setDatabaseFile(new File(tmp.getRoot(), name + ".jrb"));
		db.createNewDatabaseAndLogIn(password, false);
		return db;
	}

	@Test(timeout = 20000)
	public void peerStateFollowsTheSession() throws Exception {
		Database server = create("server", "secret");
		// Binding port 0 yields a free port; the socket is closed so the sync server can bind that
		// port.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		server.getSyncServer().setParams(new SyncServerParams(port));
		server.getSyncServer().start();
		try {
			Controller controller = new Controller();
			controller.setSelectedPeer(PeerInfo.createPreset("server", "127.0.0.1", port));
			// SyncJob reads the client database from this static field, so it is set before each
			// run.
			BaseController.database = create("client", "secret");
			new SyncJob(controller).syncWithPeer(controller.getSyncStatus());
			// A successful session reports three states, and the status ends at "100%".
			assertEquals("[STARTED, SYNCHRONIZING, COMPLETED]", controller.states.toString());
			assertEquals("100%", controller.getSyncStatus().getStatusMessage());

			controller.states.clear();
			// A database with another password is not accepted by the server, so the job throws
			// after reporting STARTED then FAILED.
			BaseController.database = create("other", "different");
			try {
				new SyncJob(controller).syncWithPeer(controller.getSyncStatus());
				fail();
			} catch (PeerDatabaseException expected) {
			}
			assertEquals("[STARTED, FAILED]", controller.states.toString());
		} finally {
			// Stops the server and clears the static database even on failure, so later tests do
			// not inherit it.
			server.getSyncServer().stop();
			BaseController.database = null;
		}
	}
}
