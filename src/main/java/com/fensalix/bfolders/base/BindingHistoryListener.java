/*
 * Reacts to a history result by queuing a BindingRefreshTask, built with this listener, on the
 * BaseController singleton's UI queue.
 */
package com.fensalix.bfolders.base;

import unnamed.HistoryEventAdapter;
import unnamed.ResultListener;

public class BindingHistoryListener implements ResultListener {
	final BindingRegistry manager;

	public BindingHistoryListener(BindingRegistry manager) {
		this.manager = manager;
	}

	@Override
	public void onResult(HistoryEventAdapter handler) {
		BaseController.getInstance().enqueueUi(new BindingRefreshTask(this));
	}
}
