package com.fensalix.bfolders.base;

/**
 * Passed with a message that DefaultActionJob shows.
 */
public interface MessageCallback {
}
