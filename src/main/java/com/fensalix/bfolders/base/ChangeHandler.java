package com.fensalix.bfolders.base;

import unnamed.HistoryEventAdapter;
import unnamed.ResultListener;

public class ChangeHandler implements ResultListener {
	final BindingRegistry manager;

	public ChangeHandler(BindingRegistry manager) {
		this.manager = manager;
	}

	@Override
	public void onResult(HistoryEventAdapter handler) {
		BaseController.getInstance().enqueueUi(new RefreshTask(this));
	}
}
