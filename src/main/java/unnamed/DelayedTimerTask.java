package unnamed;

import org.eclipse.swt.widgets.Display;

/**
 * Starts a display timer from a thread other than the UI thread.
 */
class DelayedTimerTask implements Runnable {
    private final Display display;
    private final Runnable runnable;
    private final int delay;

    DelayedTimerTask(Display display, Runnable runnable, int delay) {
        this.display = display;
        this.runnable = runnable;
        this.delay = delay;
    }

    @Override
    public void run() {
        // SWT accepts timerExec only on the display thread, so this task must run there. The delay
        // is in milliseconds.
        display.timerExec(delay, runnable);
    }
}
