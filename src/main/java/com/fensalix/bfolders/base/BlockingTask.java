/*
 * Background job that begins a database transaction for the user-command reason, holds it for
 * three seconds and then ends it, reporting progress as a one-unit task.
 */
package com.fensalix.bfolders.base;

import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.LockingReason;
import com.fensalix.db.exceptions.BaseException;

import unnamed.OperationStatus;
import unnamed.SimpleStatus;
import unnamed.TraceableJob;

class BlockingTask extends TraceableJob {
	
	BlockingTask(String title) {
		super(title);
	}

	@Override
	protected OperationStatus createTask(IProgressMonitor monitor) {

		monitor.beginTask(CMsg.getMessage("baseUtils.blocking"), 1);

		try {

			// Holds a database transaction open for three seconds
			BaseController.getDatabase().beginTransaction(LockingReason.USER_COMMAND, 0);
			// The finally block ends the transaction even when the sleep is interrupted.
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				// An interrupt is rethrown as an Error, which the BaseException handler below does
				// not catch.
				throw new Error(e);
			} finally {
				BaseController.getDatabase().endTransaction();
			}

		} catch (BaseException e) {
			// A failure to begin or end the transaction becomes a status with code 4 that wraps
			// the exception.
			return new SimpleStatus(4, null, e);
		}		

		return SimpleStatus.OK;

	}
	
}
