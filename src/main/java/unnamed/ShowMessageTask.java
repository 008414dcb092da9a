package unnamed;

/**
 * Shows a message on the UI thread, for callers on other threads.
 */
class ShowMessageTask implements Runnable {
    /**
     * The task does no thread switch itself, so it has to be queued to the UI thread by the
     * caller.
     */
    private final WorkbenchController owner;
    private final String title;
    private final String message;

    ShowMessageTask(WorkbenchController owner, String title, String message) {
        this.owner = owner;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        owner.showMessage(title, message);
    }
}
