/*
 * Listens to the database to drive the sync dialog. A client-side session start enqueues an
 * OpenConnectionTask on the UI queue, and a session end waits 300 ms on the calling thread before
 * enqueuing a CloseSyncDialogTask.
 */
package unnamed;

import com.fensalix.db.DatabaseListenerAdapter;

class SyncListener extends DatabaseListenerAdapter {
    /**
     * Left for the UI tasks, which receive this listener.
     */
    SyncProgressDialog dialog;
    final SyncController owner;

    SyncListener(SyncController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void syncSessionFinished() {
        
        try {
            Thread.sleep(300);
            
        } catch (InterruptedException e) {
           //NOP
        }

        WorkbenchController.getInstance4().enqueueUi(new CloseSyncDialogTask(this));

    }

    @Override
    public void syncSessionStarted(boolean client) {
        // Sessions where this side is not the client open nothing.
        if (client) {

            
            WorkbenchController.getInstance4().enqueueUi(new OpenConnectionTask(this));

        }
    }

    
}
