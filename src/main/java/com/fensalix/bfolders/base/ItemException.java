package com.fensalix.bfolders.base;

/**
 * A failed user command; its message is shown to the user as it is.
 */
public class ItemException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ItemException(String message) {
		super(message);
	}
}
