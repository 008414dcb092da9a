/*
 * Stores a session's bytes as one encrypted file and reads them back. load or create has to run
 * first, since they set the salt, iteration count and key that save and matches use. save writes a
 * temporary file and moves it over the database, so the file always holds a complete version.
 * Every instance method is synchronized.
 */
package com.fensalix.db;

import com.fensalix.db.exceptions.DataCorruptionException;
import com.fensalix.db.exceptions.LoginException;
import com.fensalix.db.exceptions.NoDatabaseException;
import com.fensalix.db.exceptions.StorageException;
import com.fensalix.db.exceptions.StorageIOException;
import com.fensalix.db.exceptions.UnsupportedDatabaseVersionException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

// The database file: "BFDB", format, PBKDF2 iterations, salt, IV, then the
// payload encrypted with AES-GCM under a key derived from the password.
final class Storage {

	static final int FORMAT = 1;
	static final int ITERATIONS = 20000;
	private static final int MAGIC = 0x42464442;
	/**
	 * Magic, format and iterations as three ints, a 16-byte salt and a 12-byte IV: 40 bytes.
	 */
	private static final int HEADER = 4 + 4 + 4 + 16 + 12;
	private static final SecureRandom random = new SecureRandom();

	final File file;
	int format = FORMAT;
	private int iterations;
	private byte[] salt;
	private SecretKey key;
	// Kept for sync: a peer is served only with the same password
	String password;

	Storage(File file) {
		this.file = file;
	}

	// Reads and decrypts the file; a wrong password fails the GCM tag check.
	synchronized byte[] load(String password) {
		if (file == null || !file.isFile()) {
			throw new NoDatabaseException();
		}
		byte[] data;
		try {
			data = Files.readAllBytes(file.toPath());
		} catch (IOException e) {
			throw new StorageIOException(e.getMessage(), e);
		}
		ByteBuffer b = ByteBuffer.wrap(data);
		// The length is checked first, so the header reads below cannot run past the end of a
		// short file.
		if (data.length < HEADER || b.getInt() != MAGIC) {
			throw new DataCorruptionException("Not a database file: " + file);
		}
		int fileFormat = b.getInt();
		int fileIterations = b.getInt();
		// Older formats are accepted; only a newer one is refused.
		if (fileFormat > FORMAT) {
			throw new UnsupportedDatabaseVersionException();
		}
		byte[] fileSalt = new byte[16];
		byte[] iv = new byte[12];
		b.get(fileSalt).get(iv);
		// The key uses the file's own salt and iteration count, so a file written with a different
		// ITERATIONS still opens.
		SecretKey k = deriveKey(password, fileSalt, fileIterations);
		byte[] plain;
		try {
			// The header counts in the tag, so a changed header fails exactly like a wrong
			// password and also ends as a LoginException.
			plain = cipher(Cipher.DECRYPT_MODE, k, iv, data).doFinal(data, HEADER, data.length - HEADER);
		} catch (AEADBadTagException e) {
			throw new LoginException();
		} catch (GeneralSecurityException e) {
			throw new DataCorruptionException(e.toString());
		}
		// The fields change only after decryption succeeds, so a failed load leaves the previous
		// state as it was.
		format = fileFormat;
		iterations = fileIterations;
		salt = fileSalt;
		key = k;
		this.password = password;
		return plain;
	}

	// New salt and key; written by the next save.
	synchronized void create(String password) {
		salt = new byte[16];
		random.nextBytes(salt);
		iterations = ITERATIONS;
		key = deriveKey(password, salt, iterations);
		this.password = password;
	}

	synchronized boolean matches(String password) {
		// Re-derives with the stored salt and iterations and compares in constant time; key is
		// null until load or create has run.
		return MessageDigest.isEqual(deriveKey(password, salt, iterations).getEncoded(), key.getEncoded());
	}

	synchronized void save(byte[] plain) {
		byte[] iv = new byte[12];
		// A fresh random IV for each save keeps the same key from encrypting twice under one IV.
		random.nextBytes(iv);
		// Header, ciphertext as long as plain, then the 16-byte GCM tag; for example, 100 plain
		// bytes make a 156-byte file.
		ByteBuffer b = ByteBuffer.allocate(HEADER + plain.length + 16);
		// The current FORMAT is always written, so saving upgrades an older file.
		b.putInt(MAGIC).putInt(FORMAT).putInt(iterations).put(salt).put(iv);
		byte[] data = b.array();
		try {
			// The header filled in just above is read back from data as AAD, and the ciphertext
			// goes into data right after it.
			cipher(Cipher.ENCRYPT_MODE, key, iv, data).doFinal(plain, 0, plain.length, data, HEADER);
		} catch (GeneralSecurityException e) {
			throw new StorageException("Cannot encrypt the database", e);
		}
		File tmp = new File(file.getPath() + ".tmp");
		try {
			FileOutputStream out = new FileOutputStream(tmp);
			try {
				out.write(data);
				// sync puts the bytes on disk before the move, so the renamed file cannot be left
				// partial after a crash.
				out.getFD().sync();
			} finally {
				out.close();
			}
			// With ATOMIC_MOVE, readers see either the old file or the new one; where the file
			// system cannot move atomically, the move fails with a StorageIOException.
			Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
		} catch (IOException e) {
			throw new StorageIOException(e.getMessage(), e);
		}
		format = FORMAT;
	}

	/**
	 * Copies the encrypted bytes unchanged, so the copy opens with the same password.
	 */
	synchronized void copyTo(File destination) {
		if (file == null || !file.isFile()) {
			throw new NoDatabaseException();
		}
		try {
			Files.copy(file.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new StorageIOException(e.getMessage(), e);
		}
	}

	// The header is authenticated along with the payload.
	private static Cipher cipher(int mode, SecretKey key, byte[] iv, byte[] header) throws GeneralSecurityException {
		Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
		c.init(mode, key, new GCMParameterSpec(128, iv));
		c.updateAAD(header, 0, HEADER);
		return c;
	}

	private static SecretKey deriveKey(String password, byte[] salt, int iterations) {
		try {
			PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, iterations, 256);
			byte[] k = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
			return new SecretKeySpec(k, "AES");
		} catch (GeneralSecurityException e) {
			throw new StorageException("Cannot derive the key", e);
		}
	}
}
