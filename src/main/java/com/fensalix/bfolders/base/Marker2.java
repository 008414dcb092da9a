package com.fensalix.bfolders.base;

/**
 * Marker interface without members.
 */
public interface Marker2 {
}
