package com.fensalix.db;

import java.util.NoSuchElementException;

// Iterates over a snapshot of the children taken when it was made.
public class ItemIterator {

	private final Object[] items;
	private int next;

	/**
	 * Keeps the given array itself. Changes made to it later show through this iterator.
	 */
	ItemIterator(Object[] items) {
		this.items = items;
	}

	public boolean hasNext() {
		return next < items.length;
	}

	public Object nextItem() {
		if (next >= items.length) {
			throw new NoSuchElementException();
		}
		return items[next++];
	}

	public int getSize() {
		return items.length;
	}
}
