package com.fensalix.bfolders.eclipse.view;

import unnamed.LocationChangeEvent;
import unnamed.ItemListener;
import unnamed.SelectionState;

class StatusLineNavigationListener implements ItemListener{
		final StatusLineView view;
		StatusLineNavigationListener(StatusLineView view){
			this.view = view;
		}
		/**
		 * Invoked when current folder/selection changes.
		 */
		@Override
    public void onItem(LocationChangeEvent event){
			final SelectionState selection = event.getSelectionState();
			// Show attributes of current selection.
			view.app.runOnUi(new StatusLineSelectionTask(this, selection));
		}
	}
