package unnamed;

import com.fensalix.db.IProgressMonitor;

/**
 * Saves the open database when the workbench closes.
 */
class ShutdownSaveTask implements ProgressTask {
    private final WorkbenchController controller;

    ShutdownSaveTask(WorkbenchController controller) {
        this.controller = controller;
    }

    /**
     * Progress of the save goes to the given monitor, so closing can report it.
     */
    public void run(IProgressMonitor monitor) {
        controller.saveDatabase(monitor, true);
    }
}
