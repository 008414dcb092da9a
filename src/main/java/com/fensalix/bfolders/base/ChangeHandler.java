package com.fensalix.bfolders.base;

import unnamed.HistoryEventAdapter;
import unnamed.SyncListener;

public class ChangeHandler implements SyncListener {
	final BindingRegistry manager;

	public ChangeHandler(BindingRegistry manager) {
		this.manager = manager;
	}

	@Override
	public void onResult(HistoryEventAdapter handler) {
		BaseController.getInstance().enqueueUi(new RefreshTask(this));
	}
}
