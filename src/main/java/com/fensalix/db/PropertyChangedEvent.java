package com.fensalix.db;

import java.util.EventObject;

public class PropertyChangedEvent extends EventObject {

	public final Object item;
	// The very String the setter was given.
	public final String propertyName;

	/**
	 * The source is the transaction that made the change.
	 */
	PropertyChangedEvent(Transaction source, Object item, String propertyName) {
		super(source);
		this.item = item;
		this.propertyName = propertyName;
	}
}
