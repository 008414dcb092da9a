/*
 * Opens the move-items dialog on the UI thread for the current location. It is enabled only when
 * that location shows the folder view, has a selection and has no edit in progress.
 */
package com.fensalix.bfolders.eclipse.handlers;

import unnamed.ActionBase;
import unnamed.ElementKind;
import unnamed.LocationFilter;
import unnamed.MoveItemsDialog;
import unnamed.SelectionState;
import unnamed.EnablementPolicy;
import unnamed.ExecutionTrigger;
import unnamed.WorkbenchController;

/**
 * Shows items move dialog 
 */
public class MoveItemsHandler extends ActionBase {

  @Override
  public void execute(ExecutionTrigger event) {
    // The location is captured before the UI runnable is queued, so the dialog gets the state as
    // it was at execution.
    final SelectionState selection = controller.getContext().getCurrentLocation();
    controller.runInUi(new Runnable() { public void run() {
      MoveItemsDialog dialog = new MoveItemsDialog(WorkbenchController.getInstance4().getShell(), selection);
      dialog.open();
    }});
  }

  @Override
  protected EnablementPolicy createEnabledFilter() {
    return new LocationFilter() {
      public boolean matchesItem(SelectionState selection) {
        return selection != null 
          && selection.getDataView().equals(ElementKind.FOLDER)
          && selection.getSelection() != null
          && !selection.isEditing();
      }
    };
  }

}
