/*
 * Runs the client half of a sync. The constructor connects and does the key exchange. After that,
 * open, merge and acknowledge each send one OK message and block for the server's reply, so they
 * have to be called in the order the server answers them.
 */
package com.fensalix.db;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

// The client's side of a session with a sync server: each step of
// SyncSession is a message to the server and its answer.
class RemoteSession extends SyncSession {

	private final Socket socket = new Socket();
	private final SyncChannel channel;

	RemoteSession(String host, int port, int interopVersion) throws IOException {
		super(null);
		try {
			socket.connect(new InetSocketAddress(host, port), SyncChannel.TIMEOUT_MS);
			channel = new SyncChannel(socket, interopVersion, true);
		} catch (IOException e) {
			// The socket is closed on any connect or handshake failure, because the constructor
			// throws and no caller ever gets an object it could close.
			socket.close();
			throw e;
		} catch (RuntimeException e) {
			socket.close();
			throw e;
		}
	}

	UniqueID open(String password, UniqueID client, String refuseReason) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		Session.writeString(out, password);
		Session.writeId(out, client);
		out.flush();
		channel.send(SyncChannel.OK, bytes.toByteArray());
		// The reply is read as one UniqueID; if the server reports a failure instead, receive
		// throws it.
		return Session.readId(new DataInputStream(new ByteArrayInputStream(channel.receive())));
	}

	byte[] merge(byte[] changes) throws IOException {
		channel.send(SyncChannel.OK, changes);
		return channel.receive();
	}

	void acknowledge() throws IOException {
		channel.send(SyncChannel.OK, new byte[0]);
		channel.receive();
	}

	void close() throws IOException {
		socket.close();
	}
}
