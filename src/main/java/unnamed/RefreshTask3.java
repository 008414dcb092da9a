package unnamed;

class RefreshTask3 implements Runnable {
    final WorkbenchController app;

    RefreshTask3(WorkbenchController app) {
        this.app = app;
    }

    @Override
    public void run() {
        this.app.checkForUpdates();
    }
}
