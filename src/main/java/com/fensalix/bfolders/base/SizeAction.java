package com.fensalix.bfolders.base;

/**
 * What SizeAdjuster does with the font zoom level.
 */
public enum SizeAction {
	/**
	 * USE_DEFAULT_SIZE resets the zoom level rather than stepping it.
	 */
	INCREASE_SIZE, DECREASE_SIZE, USE_DEFAULT_SIZE
}
