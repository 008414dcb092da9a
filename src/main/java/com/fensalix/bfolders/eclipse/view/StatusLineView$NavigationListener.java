package com.fensalix.bfolders.eclipse.view;

import unnamed.LocationChangeEvent;
import unnamed.ItemListener;
import unnamed.SelectionState;

class StatusLineView$NavigationListener implements ItemListener{
		final StatusLineView view;
		StatusLineView$NavigationListener(StatusLineView view){
			this.view = view;
		}
		/**
		 * Invoked when current folder/selection changes.
		 */
		@Override
    public void onItem(LocationChangeEvent event){
			final SelectionState selection = event.getSelectionState();
			// Show attributes of current selection.
			view.app.runOnUi(new StatusLineView$NavigationListener$1(this, selection));
		}
	}
