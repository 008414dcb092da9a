/*
 * Opens a LoginSavePromptDialog with no parent shell; OK schedules a ProjectLoadTask with the same
 * context and waiter, and any other result signals the waiter at once.
 */
package unnamed;

import org.eclipse.jface.dialogs.Dialog;

public class SaveLoginPrompt extends MainWindowTask {

    private final BrowserLogin context;
    private final SyncResultWaiter waiter;

    public SaveLoginPrompt( BrowserLogin context, SyncResultWaiter waiter ) {
        this.context = context;
        this.waiter = waiter;
    }

    @Override
    protected void doWork() {
        if( new LoginSavePromptDialog(null).open() == Dialog.OK ) {
            new ProjectLoadTask(context, waiter).scheduleNow();
        } else {
            waiter.signal();
        }
    }

}
