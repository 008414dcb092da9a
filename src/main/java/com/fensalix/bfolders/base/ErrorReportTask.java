/*
 * Carries one already unwrapped error from reportError to handleError, so the subclass handles it
 * on the UI queue.
 */
package com.fensalix.bfolders.base;

class ErrorReportTask implements Runnable {
    final BaseController controller;
    private final Throwable error;

    ErrorReportTask(BaseController baseController, Throwable e) {
        controller = baseController;
        error = e;
    }

    @Override
    public void run() {
        controller.handleError(error);
    }
}
