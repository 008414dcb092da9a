/*
 * Runs a TCP sync server for one database. start binds a listening socket and starts a daemon
 * thread; that thread accepts clients and serves each one to the end before taking the next. Each
 * session is driven through a SyncSession over a SyncChannel: login, merge, acknowledgement, then
 * a final OK. Listeners are told after each start or stop that changes state, and after a failed
 * bind.
 */
package com.fensalix.db;

import com.fensalix.db.exceptions.PeerDatabaseException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.EventObject;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

// Serves sync clients on params.port, one session at a time, at the address
// of this machine given by the property com.fensalix.db.host.
class SyncServer implements IService<SyncServerParams>, Runnable {

	static final String HOST = System.getProperty("com.fensalix.db.host", "127.0.0.1");

	private final Database db;
	private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
	private volatile SyncServerParams params;
	private volatile ServerSocket socket;

	SyncServer(Database db) {
		this.db = db;
	}

	// Listens on the port of the params, moving there if it listened elsewhere.
	public void start() throws BindException {
		synchronized (this) {
			// Already listening on the requested port, so there is nothing to do and no event. A
			// changed port falls through and rebinds.
			if (socket != null && socket.getLocalPort() == params.port) {
				return;
			}
			close();
			try {
				ServerSocket s = new ServerSocket();
				s.bind(new InetSocketAddress(HOST, params.port));
				socket = s;
			} catch (BindException e) {
				fire();
				throw e;
			} catch (IOException e) {
				fire();
				throw (BindException) new BindException(e.getMessage()).initCause(e);
			}
			Thread t = new Thread(this, "Sync server");
			t.setDaemon(true);
			t.start();
		}
		fire();
	}

	public void stop() {
		synchronized (this) {
			if (socket == null) {
				return;
			}
			close();
		}
		fire();
	}

	private void close() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
			}
			socket = null;
		}
	}

	public boolean isStarted() {
		return socket != null;
	}

	public void setParams(SyncServerParams params) {
		this.params = params;
	}

	public SyncServerParams getParams() {
		return params;
	}

	public void addServiceListener(ServiceListener listener) {
		listeners.addIfAbsent(listener);
	}

	public void removeServiceListener(ServiceListener listener) {
		listeners.remove(listener);
	}

	private void fire() {
		EventObject event = new EventObject(this);
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			((ServiceListener) it.next()).onStateChanged(event);
		}
	}

	public void run() {
		// The socket is read once, so each thread serves only the socket it was started for. When
		// stop or a rebind closes it, accept throws and the loop ends.
		ServerSocket s = socket;
		while (s != null && !s.isClosed()) {
			try {
				serve(s.accept());
			} catch (IOException e) {
				// closed by stop
			}
		}
	}

	/**
	 * Each step of the exchange is one frame. The client sends its password and ID and the server
	 * answers with its own ID. The client sends its changes and gets back the ones it lacks. The
	 * client's next frame, whose content is ignored, confirms receipt before the mark is stored.
	 */
	private void serve(Socket client) {
		SyncSession session = new SyncSession(db);
		try {
			SyncChannel channel = new SyncChannel(client, db.initializer.getSyncInteropVersion(), false);
			try {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(channel.receive()));
				String password = Session.readString(in);
				UniqueID id = Session.readId(in);
				// Params are read once, so a setParams during the session doesn't mix two
				// configurations.
				SyncServerParams p = params;
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				Session.writeId(new DataOutputStream(bytes), session.open(password, id, p == null ? null : p.refuseReason));
				channel.send(SyncChannel.OK, bytes.toByteArray());
				channel.send(SyncChannel.OK, session.merge(channel.receive()));
				channel.receive();
				session.acknowledge();
				// close clears tx and loggedIn, so the close in finally does nothing after this
				// one; it only matters when an earlier step fails.
				session.close();
				channel.send(SyncChannel.OK, new byte[0]);
			} catch (PeerDatabaseException e) {
				channel.fail(e);
			} finally {
				session.close();
			}
		} catch (Exception e) {
			// Other failures are only logged; the client socket is closed either way.
			Log.warning("Sync session with " + client.getInetAddress() + " failed: " + e);
		} finally {
			try {
				client.close();
			} catch (IOException e) {
			}
		}
	}
}
