/*
 * Pairs an ItemState snapshot with an integer status and the item it concerns; all fields are set
 * in the constructor and only read afterwards.
 */
package com.fensalix.bfolders.base;

class PendingChange {
	final ItemState snapshot;

	private int status;

	private Object item;

	public PendingChange(ItemState snapshot, int status, Object item) {
		this.snapshot = snapshot;
		this.status = status;
		this.item = item;
	}

	public int getStatus() {
		return status;
	}

	public Object getItem() {
		return item;
	}
}
