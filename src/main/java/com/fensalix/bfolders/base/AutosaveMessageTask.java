/*
 * Runnable that, when run, shows the localized autosave outcome message through the owning
 * operation's controller, passing false as the second argument.
 */
package com.fensalix.bfolders.base;

import com.fensalix.bfolders.messages.CMsg;

class AutosaveMessageTask implements Runnable {
	final AutosaveOperation owner;
	
	AutosaveMessageTask(AutosaveOperation owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.controller.displayMessage(CMsg.getMessage("op.autosave.outcome"), false);
	}
}
