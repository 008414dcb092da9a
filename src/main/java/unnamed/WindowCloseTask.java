/*
 * When run, closes the controller's current view, skipping the call when there is no view or it is
 * already closing.
 */
package unnamed;

class WindowCloseTask implements Runnable {
    final WorkbenchController app;

    WindowCloseTask(WorkbenchController app) {
        this.app = app;
    }

    @Override
    public void run() {
        if (this.app.view != null && !this.app.view.isClosing()) {
            this.app.view.close();
        }

    }
}
