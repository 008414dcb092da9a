/*
 * Runs one render callback in a read transaction tagged UI_RENDERING and ends the transaction in
 * finally. When the database is locked, the callback is parked in pendingRenders for
 * retryDelayedRenders.
 */
package com.fensalix.bfolders.base;

import com.fensalix.db.LockingReason;
import com.fensalix.db.Log;
import com.fensalix.db.Transaction;
import com.fensalix.db.exceptions.BaseException;
import com.fensalix.db.exceptions.DatabaseLockedException;
import com.fensalix.db.exceptions.NotLoggedInException;

import unnamed.TransactionCallback;

class UiRenderTask implements Runnable {
    final BaseController controller;
    private final TransactionCallback renderOperation;

    UiRenderTask(BaseController baseController, TransactionCallback operation) {
        controller = baseController;
        renderOperation = operation;
    }

    @Override
    public void run() {
        // While older renders wait, this one queues behind them, so they replay in the order they
        // were scheduled.
        if (controller.pendingRenders.size() > 0) {
            controller.pendingRenders.add(renderOperation);
            return;
        }
        try {
            try {
                Transaction transaction = BaseController.database
                        .beginReadTransaction(LockingReason.UI_RENDERING,
                                0);
                try {
                    renderOperation.process(transaction);
                }
                finally {
                    BaseController.database.endReadTransaction();
                }
            }
            catch (final NotLoggedInException e) {
                // When logged out, the callback still runs, but with a null transaction, so
                // callbacks must handle null.
                renderOperation.process(null);
            }
            catch (final DatabaseLockedException e) {
                Log.debug("Postponing UI rendering operation");
                controller.pendingRenders.add(renderOperation);
            }
        }
        catch (final BaseException be) {
            // Other database errors, including those thrown by the callback, go to reportError.
            controller.reportError(be);
        }
    }
}
