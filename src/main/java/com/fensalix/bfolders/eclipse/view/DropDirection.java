package com.fensalix.bfolders.eclipse.view;

/**
 * Where a dragged item lands relative to the target.
 */
public enum DropDirection {
	/**
	 * BEFORE and AFTER place the item beside the target; INSIDE makes it the target's child.
	 */
	BEFORE, AFTER, INSIDE
}
