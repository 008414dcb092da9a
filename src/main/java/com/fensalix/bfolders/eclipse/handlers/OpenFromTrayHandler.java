/*
 * Command handler that brings the application window forward by asking the workbench controller to
 * activate it.
 */
package com.fensalix.bfolders.eclipse.handlers;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;

import unnamed.WorkbenchController;

public class OpenFromTrayHandler extends AbstractHandler {

  public Object execute(ExecutionEvent event) {
    WorkbenchController.getInstance4().activateWindow();
    return null;
  }

}
