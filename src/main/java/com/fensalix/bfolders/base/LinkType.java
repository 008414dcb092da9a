package com.fensalix.bfolders.base;

/**
 * What a link in a text opens; UNKNOWN is worked out from the text.
 */
public enum LinkType {
	UNKNOWN, URL, EMAIL, TEL
}
