/*
 * Wraps a java.util.UUID as an immutable ID whose equality, hash and text are those of the UUID.
 * Text that doesn't parse becomes a ValueFormatException. createNull returns one shared instance,
 * and isNull compares by value, so any equal UniqueID counts as null.
 */
package com.fensalix.db;

import com.fensalix.db.exceptions.ValueFormatException;

import java.util.UUID;

public final class UniqueID {

	private static final UniqueID NULL = new UniqueID(new UUID(0, 0));

	final UUID uuid;

	UniqueID(UUID uuid) {
		this.uuid = uuid;
	}

	public static UniqueID createFromUUIDString(String text) {
		try {
			return new UniqueID(UUID.fromString(text));
		} catch (IllegalArgumentException e) {
			throw new ValueFormatException("Not a UUID: " + text);
		}
	}

	public static UniqueID createNewUUID() {
		return new UniqueID(UUID.randomUUID());
	}

	public static UniqueID createNull() {
		return NULL;
	}

	public boolean isNull() {
		return NULL.equals(this);
	}

	public boolean equals(Object o) {
		return o instanceof UniqueID && uuid.equals(((UniqueID) o).uuid);
	}

	public int hashCode() {
		return uuid.hashCode();
	}

	public String toString() {
		return uuid.toString();
	}
}
