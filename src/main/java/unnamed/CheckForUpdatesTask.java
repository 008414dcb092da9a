/*
 * Runnable that, when run, asks the shared WorkbenchController to check for updates.
 */
package unnamed;

class CheckForUpdatesTask implements Runnable {
    final WorkbenchController app;

    CheckForUpdatesTask(WorkbenchController app) {
        this.app = app;
    }

    @Override
    public void run() {
        this.app.checkForUpdates();
    }
}
