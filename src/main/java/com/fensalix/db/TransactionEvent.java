/*
 * Event whose source is the transaction that changed the item structure.
 */
package com.fensalix.db;

import java.util.EventObject;

public class TransactionEvent extends EventObject {

	TransactionEvent(Transaction source) {
		super(source);
	}
}
