/*
 * Callback interface with a single method that receives an OperationStatus.
 */
package com.fensalix.bfolders.base;

import unnamed.OperationStatus;

public interface ResultHandler {
	public void handle(OperationStatus result);
}
