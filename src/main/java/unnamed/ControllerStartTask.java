package unnamed;

/**
 * Opens the database once the workbench is up.
 */
class ControllerStartTask implements Runnable {
    /**
     * Held only to reach doInitialize when the task runs.
     */
    final WorkbenchController controller;

    ControllerStartTask(WorkbenchController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.doInitialize();
    }
}
