package unnamed;

import com.fensalix.bfolders.base.AnswerListener;

import org.eclipse.ui.PlatformUI;

/**
 * The answer object is ignored; any accepted answer schedules the restart.
 */
class WorkbenchRestartListener implements AnswerListener, Runnable {
    final PreferenceChangeListener owner;

    WorkbenchRestartListener(PreferenceChangeListener listener) {
        owner = listener;
    }

    @Override
    public void accept(Object object) {
        // after the other settings listeners: the restart disposes the panes they refresh
        WorkbenchController.getInstance4().runLater(this);
    }

    /**
     * Runs later on the controller, not inside accept.
     */
    public void run() {
        PlatformUI.getWorkbench().restart();
    }
}
