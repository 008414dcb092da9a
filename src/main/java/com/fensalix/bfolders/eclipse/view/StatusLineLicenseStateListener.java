/*
 * Registered with the lock manager, so every LicenseStatus callback makes the view re-read and
 * show the lock status text.
 */
package com.fensalix.bfolders.eclipse.view;

import unnamed.ElementCallback;
import unnamed.LicenseStatus;

class StatusLineLicenseStateListener implements ElementCallback{
		final StatusLineView view;
		StatusLineLicenseStateListener(StatusLineView view){
			this.view = view;
		}
		@Override
    public void accept(LicenseStatus event) {
			view.refreshLicenseState();
		}
	}
