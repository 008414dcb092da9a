/*
 * Shows the print dialog when the controller reports something printable and does nothing
 * otherwise; it is enabled for any location present that is not being edited.
 */
package com.fensalix.bfolders.eclipse.handlers;

import unnamed.ActionBase;
import unnamed.PrintDialog;
import unnamed.LocationFilter;
import unnamed.SelectionState;
import unnamed.EnablementPolicy;
import unnamed.ExecutionTrigger;

/**
 * Prints selected folder 
 */
public class PrintHandler extends ActionBase {

  @Override
  public void execute(ExecutionTrigger event) {
    // Printability is checked here at execution, apart from the enablement filter.
    if (!controller.isPrintable())
      return;
    new PrintDialog(controller).setVisible(true);
  }

  @Override
  protected EnablementPolicy createEnabledFilter() {
    return new LocationFilter() {

      public boolean matchesItem(SelectionState selection) {
        return selection != null 
          && !selection.isEditing();
      }
    };
  }

}
