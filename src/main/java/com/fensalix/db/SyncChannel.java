/*
 * Frames and encrypts the messages of one sync connection. In the constructor, each side writes
 * its hello before reading the peer's, so neither waits on the other; the X25519 secret hashed
 * with SHA-256 becomes the AES key. send and receive each keep a message counter that goes into
 * the IV, so both peers must handle messages strictly in order. A message type other than OK
 * carries a failure: fail encodes it on the serving side, and receive rethrows it as a
 * PeerDatabaseException.
 */
package com.fensalix.db;

import com.fensalix.db.exceptions.DatabaseLockedException;
import com.fensalix.db.exceptions.InteropException;
import com.fensalix.db.exceptions.LoginException;
import com.fensalix.db.exceptions.PeerDatabaseException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// A sync session over TCP: magic, interop version and an X25519 key each way
// in the clear, then messages encrypted with AES-GCM under the agreed key.
// A message is a type (OK or a failure) and its data.
final class SyncChannel {

	/**
	 * Used as both the connect timeout and the read timeout.
	 */
	static final int TIMEOUT_MS = 30000;
	static final int OK = 0;
	static final int FAILED = 1;
	static final int LOGIN_FAILED = 2;
	static final int LOCKED = 3;
	private static final int MAGIC = 0x42465359;
	/**
	 * Caps a message at 256 MiB, so a bad length cannot make receive allocate a huge buffer.
	 */
	private static final int MAX_MESSAGE = 256 << 20;

	private final DataInputStream in;
	private final DataOutputStream out;
	private final SecretKey key;
	/**
	 * 1 for the client and 2 for the server; the peer's side number is 3 - side.
	 */
	private final int side;
	private long sent;
	private long received;

	SyncChannel(Socket socket, int interopVersion, boolean client) throws IOException {
		// A read that waits longer than the timeout throws SocketTimeoutException.
		socket.setSoTimeout(TIMEOUT_MS);
		in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
		out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
		side = client ? 1 : 2;
		try {
			KeyPair pair = KeyPairGenerator.getInstance("X25519").generateKeyPair();
			byte[] own = pair.getPublic().getEncoded();
			out.writeInt(MAGIC);
			out.writeInt(interopVersion);
			out.writeInt(own.length);
			out.write(own);
			// Flushed before any read, so both hellos are on the wire before either side blocks.
			out.flush();
			if (in.readInt() != MAGIC) {
				throw new IOException("Not a sync peer");
			}
			int version = in.readInt();
			if (version != interopVersion) {
				throw new InteropException("The peer syncs with version " + version + ", this database with " + interopVersion);
			}
			int length = in.readInt();
			// Both sides encode X25519 public keys the same way, so a different length means the
			// peer is not one of these channels.
			if (length != own.length) {
				throw new IOException("Bad key length " + length);
			}
			byte[] other = new byte[length];
			in.readFully(other);
			KeyAgreement agreement = KeyAgreement.getInstance("X25519");
			agreement.init(pair.getPrivate());
			agreement.doPhase(KeyFactory.getInstance("X25519").generatePublic(new X509EncodedKeySpec(other)), true);
			// Hashing the shared secret gives the same 32-byte AES key on both ends.
			key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret()), "AES");
		} catch (GeneralSecurityException e) {
			throw new IOException("Cannot agree on a session key: " + e, e);
		}
	}

	void send(int type, byte[] data) throws IOException {
		try {
			// The plaintext is the type byte followed by the data. sent++ passes the count before
			// raising it, so the first message uses count 0.
			byte[] sealed = cipher(Cipher.ENCRYPT_MODE, side, sent++).doFinal(ByteBuffer.allocate(data.length + 1)
					.put((byte) type).put(data).array());
			out.writeInt(sealed.length);
			out.write(sealed);
			out.flush();
		} catch (GeneralSecurityException e) {
			throw new IOException(e.toString(), e);
		}
	}

	// The data of the next message; a failure reported by the peer is thrown.
	byte[] receive() throws IOException {
		int length = in.readInt();
		if (length < 0 || length > MAX_MESSAGE) {
			throw new IOException("Bad message length " + length);
		}
		byte[] sealed = new byte[length];
		in.readFully(sealed);
		byte[] plain;
		try {
			// Uses the peer's side number and this side's received count, which must match the
			// peer's sent count; a lost, reordered or replayed message fails the tag check.
			plain = cipher(Cipher.DECRYPT_MODE, 3 - side, received++).doFinal(sealed);
		} catch (GeneralSecurityException e) {
			throw new IOException("Message does not decrypt: " + e, e);
		}
		byte[] data = new byte[plain.length - 1];
		System.arraycopy(plain, 1, data, 0, data.length);
		if (plain[0] == OK) {
			return data;
		}
		DataInputStream failure = new DataInputStream(new java.io.ByteArrayInputStream(data));
		String message = failure.readUTF();
		switch (plain[0]) {
		case LOGIN_FAILED:
			throw new PeerDatabaseException(message, new LoginException(message));
		case LOCKED:
			// The lock reason arrives as its enum name, in a second UTF string after the message.
			throw new PeerDatabaseException(message, new DatabaseLockedException(LockingReason.valueOf(failure.readUTF())));
		default:
			throw new PeerDatabaseException(message, null);
		}
	}

	// Reports a failure of the serving side (a PeerDatabaseException from SyncSession).
	void fail(PeerDatabaseException e) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(bytes);
		// String.valueOf turns a null message into "null", because writeUTF cannot take null.
		data.writeUTF(String.valueOf(e.getMessage()));
		int type = FAILED;
		if (e.getCause() instanceof LoginException) {
			type = LOGIN_FAILED;
		} else if (e.getCause() instanceof DatabaseLockedException) {
			type = LOCKED;
			data.writeUTF(((DatabaseLockedException) e.getCause()).reason.name());
		}
		data.flush();
		send(type, bytes.toByteArray());
	}

	// IV: the sending side and the number of its message
	private Cipher cipher(int mode, int from, long count) throws GeneralSecurityException {
		Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
		// The 12-byte IV is the side as an int followed by the count as a long. For example, the
		// client's third message uses 1 and 2, so no IV repeats under the key.
		c.init(mode, key, new GCMParameterSpec(128, ByteBuffer.allocate(12).putInt(from).putLong(count).array()));
		return c;
	}
}
