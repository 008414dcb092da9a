/*
 * Holds the two operands and the integer result that subclasses write when comparing.
 */
package com.fensalix.bfolders.base;

import unnamed.ReadTransactionTask;

public abstract class ComparatorBase extends ReadTransactionTask {
	protected int result = 0;

	protected Object left;

	protected Object right;
}
