package com.fensalix.bfolders.base;

/**
 * Marks an expression whose value has to be re-evaluated.
 */
public interface Reevaluable {
	/**
	 * Set to mark the value stale; cleared before re-evaluation.
	 */
	public void setPending(boolean value);
	public boolean isPending();
}
