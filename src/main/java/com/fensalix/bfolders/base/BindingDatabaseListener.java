/*
 * Database listener that feeds a BindingRegistry. Property changes are dispatched at once while
 * the controller is logged in and queued otherwise. Local login, logout, write-lock release and
 * commit each become an action on the UI queue, while remote login and logout are ignored.
 */
package com.fensalix.bfolders.base;

import com.fensalix.db.DatabaseListenerAdapter;
import com.fensalix.db.PropertyChangedEvent;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

class BindingDatabaseListener extends DatabaseListenerAdapter {
    /**
     * ConcurrentLinkedQueue accepts adds and removals from different threads without locking.
     */
    Queue pendingEvents = new ConcurrentLinkedQueue();
    final BindingRegistry owner;

    BindingDatabaseListener(BindingRegistry bindingRegistry) {
        owner = bindingRegistry;
    }

    public void propertyChanged(PropertyChangedEvent event) {
        if (BaseController.getInstance().isLoggedIn()) {
            BindingRegistry.dispatchPropertyChanged(owner, event);
        }
        else {
            pendingEvents.add(event);
        }
    }

    public void loggedIn(boolean remote) {
        if (remote) {
            return;
        }
        BaseController.getInstance().enqueueUi(new ReopenAction(this));
    }

    public void loggedOut(boolean remote) {
        if (remote) {
            return;
        }
        BaseController.getInstance().enqueueUi(new ReloadAction(this));
    }

    public void writeLockUnlocked() {
        BaseController.getInstance().enqueueUi(new PropertyEventDispatcher(this));
    }

    public void transactionCommitted() {
        BaseController.getInstance().enqueueUi(new RefreshAction(this));
    }
}
