package com.fensalix.bfolders.base;

import com.fensalix.bfolders.messages.CMsg;

class AutosaveTask implements Runnable {
	final AutosaveTask2 owner;
	
	AutosaveTask(AutosaveTask2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.controller.displayMessage(CMsg.getMessage("op.autosave.outcome"), false);
	}
}
