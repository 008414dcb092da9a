/*
 * Keeps the workbench status line in step with navigation, container changes, database events and
 * lock status. The constructor registers four listeners: on the controller's navigator, on its
 * lock manager, on its event bus and on the static database events. It then shows the initial lock
 * status. refresh unregisters those same four instances, so it must be called on the view that
 * registered them. Item counts run as a StatusLineCountTask inside a transaction, while selection
 * counts are computed and written directly.
 */
package com.fensalix.bfolders.eclipse.view;

import unnamed.ContainerNodeListener;
import unnamed.Messages;
import unnamed.Refreshable;
import unnamed.SelectionState;
import unnamed.WorkbenchController;

public class StatusLineView implements Refreshable {

	final WorkbenchController app;

	private StatusLineNavigationListener navigationListener;
	private StatusLineLicenseStateListener licenseListener;
	ContainerNodeListener selectionListener = new StatusLineItemListener(this);
	StatusLineStructureListener structureListener = new StatusLineStructureListener(this);



	public StatusLineView(){
		this.app = WorkbenchController.getInstance4();
		// bind listeners
		this.navigationListener = new StatusLineNavigationListener(this);
		this.licenseListener = new StatusLineLicenseStateListener(this);
		app.getNavigator().addListener(navigationListener);
		app.getLockManager().addListener(licenseListener);
		app.getEventBus().addListener(selectionListener);
		WorkbenchController.getDatabaseEvents().addListener(structureListener);
		// initial update
		refreshLicenseState();
	}


	final void scheduleStatusUpdate(final SelectionState selection) {
    app.runInTransaction(new StatusLineCountTask(this, selection));
	}

	final void showSelectionCount(SelectionState selection) {
		String prefix, text;
		if(selection!=null){
			prefix = Messages.getMessage("statusLineView.itemsSelected");
			int count = 0;
			Object[] items = selection.getSelection();
			// A null selection array counts as zero, so a selection of two items shows the prefix
			// followed by "2".
			if (items != null) count = items.length;
			text = prefix + count;
		}else
			text = "";
		app.setSelectionText(text);
	}


	final void refreshLicenseState(){
		app.setLockStatus(app.getLockManager().getStatusText());
	}


	@Override
  public void refresh() {
		app.getNavigator().removeListener(navigationListener);
		app.getLockManager().removeListener(licenseListener);
		app.getEventBus().removeListener(selectionListener);
		WorkbenchController.getDatabaseEvents().removeListener(structureListener);
	}

}
