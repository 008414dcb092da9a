package com.fensalix.bfolders.eclipse.view;

import unnamed.ElementCallback;
import unnamed.LicenseEvent;

class StatusLineView$LicenseStateListener implements ElementCallback{
		final StatusLineView view;
		StatusLineView$LicenseStateListener(StatusLineView view){
			this.view = view;
		}
		@Override
    public void accept(LicenseEvent event) {
			view.refreshLicenseState();
		}
	}
