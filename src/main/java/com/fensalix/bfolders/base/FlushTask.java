/*
 * Clears the navigator history as recovery after an InvalidItemStateException; failures while
 * clearing go back to reportError.
 */
package com.fensalix.bfolders.base;

class FlushTask implements Runnable {
    final BaseController controller;

    FlushTask(BaseController baseController) {
        controller = baseController;
    }

    @Override
    public void run() {
        try {
            controller.model.clearHistory();
        }
        catch (final Exception e) {
            controller.reportError(e);
        }
    }
}
