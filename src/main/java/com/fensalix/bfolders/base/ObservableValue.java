/*
 * Holds a current value array with a validity flag, plus a separate pending array, and runs
 * registered callbacks whenever the current values are set. The fields are read and written under
 * the object's monitor. Callbacks run after the lock is released, over a copy-on-write list, so
 * listeners can be added or removed during notification. On a database refresh, either array that
 * contains a disposed item is cleared; an update clears both and marks the values invalid.
 */
package com.fensalix.bfolders.base;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DatabaseListenerBase;

/**
 * Holds a set of values and a pending set and notifies
 * listeners when the values change.
 */
public class ObservableValue extends DatabaseListenerBase {

	protected Object[] values;
	protected boolean valid;
	private Object[] pendingValues;
	
	public void addListener3(Callback cb) {
		listeners.add(cb);
	}

	public void removeListener3(Callback cb) {
		listeners.remove(cb);
	}		
	
	private void notifyListeners() {
		for (Callback l : (CopyOnWriteArrayList<Callback>)listeners) {
			l.execute();
		}
	}
	
	public synchronized boolean isValid() {
		return valid;
	}
	
	/**
	 * Callbacks run on every call, even when the new array is the same as the old one.
	 */
	public void setValues(Object[] values, boolean valid) {
		synchronized(this) {
			this.valid = valid;
			this.values = values;
		}
		notifyListeners();
	}
	
	public synchronized Object[] getValues() {
		return values;
	}
	
	public synchronized void setPending(Object[] values) {
		this.pendingValues = values;
	}
	
	public synchronized Object[] getPending() {
		return pendingValues;
	}	
	
	/**
	 * Copy-on-write, so notifyListeners iterates a snapshot without holding any lock.
	 */
	private CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

	@Override
	protected void refresh2() {
		// Each disposal check runs under the lock, but the reset happens after it, because
		// setValues notifies listeners and does so unlocked.
		boolean updatePending = false;
		synchronized(this) {
			if (pendingValues != null) {
				for (Object o : pendingValues) {
					if (ItemDescriber.isDisposed(o)) {
						updatePending = true;
						break;
					}
				}
			}
		}
		if (updatePending) {
			setPending(null);
		}
		boolean updateValues = false;
		synchronized(this) {
			if (values != null) {
				for (Object o : values) {
					if (ItemDescriber.isDisposed(o)) {
						updateValues = true;
						break;
					}
				}
			}
		}
		if (updateValues) {
			// Cleared values stay marked valid, unlike update, which marks them invalid.
			setValues(null, true);
		}
	}

	@Override
	public void update() {
		setValues(null, false);
		setPending(null);
	}
	
}
