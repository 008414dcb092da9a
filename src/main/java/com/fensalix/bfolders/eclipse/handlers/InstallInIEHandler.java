/*
 * Command handler that asks the workbench controller's state manager to perform the Internet
 * Explorer installation.
 */
package com.fensalix.bfolders.eclipse.handlers;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;

import unnamed.WorkbenchController;

/**
 * Installs in Internet Explorer
 */
public class InstallInIEHandler extends AbstractHandler {

  public Object execute(ExecutionEvent event) {
    final WorkbenchController c = WorkbenchController.getInstance4();
    c.getStateManager().installInIE();
    return null;
  }

}
