/*
 * Runnable that closes the given DatabaseView when run.
 */
package unnamed;

class ViewCloseTask implements Runnable {
    final DatabaseView view;

    ViewCloseTask(DatabaseView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.close();
    }
}
