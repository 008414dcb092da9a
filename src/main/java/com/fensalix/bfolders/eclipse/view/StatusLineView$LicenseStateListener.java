package com.fensalix.bfolders.eclipse.view;

import unnamed.ElementCallback;
import unnamed.LicenseStatus;

class StatusLineView$LicenseStateListener implements ElementCallback{
		final StatusLineView view;
		StatusLineView$LicenseStateListener(StatusLineView view){
			this.view = view;
		}
		@Override
    public void accept(LicenseStatus event) {
			view.refreshLicenseState();
		}
	}
