/*
 * Listens for navigator location changes and hands the new selection to app.runOnUi, where
 * StatusLineSelectionTask refreshes both the item count and the selection count.
 */
package com.fensalix.bfolders.eclipse.view;

import unnamed.LocationChangeEvent;
import unnamed.LocationChangeListener;
import unnamed.SelectionState;

class StatusLineNavigationListener implements LocationChangeListener{
		final StatusLineView view;
		StatusLineNavigationListener(StatusLineView view){
			this.view = view;
		}
		/**
		 * Invoked when current folder/selection changes.
		 */
		@Override
    public void onLocationChanged(LocationChangeEvent event){
			final SelectionState selection = event.getSelectionState();
			// Show attributes of current selection.
			view.app.runOnUi(new StatusLineSelectionTask(this, selection));
		}
	}
