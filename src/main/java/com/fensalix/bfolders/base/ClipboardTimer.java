/*
 * An IdleTimer whose length comes from its SessionTimeouts owner and whose expiry calls the
 * owner's resetPending.
 */
package com.fensalix.bfolders.base;

class ClipboardTimer extends IdleTimer {
	final SessionTimeouts owner;

	ClipboardTimer(SessionTimeouts owner) {
		this.owner = owner;
	}

	@Override
	protected int getTimeoutSeconds() {
		return owner.timeoutSeconds();
	}

	@Override
	protected void onExpired() {
		owner.resetPending();
	}
}
