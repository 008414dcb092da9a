/*
 * Command handler that puts the Firefox extension page address, shared with the open-page handler,
 * on the clipboard through the workbench controller.
 */
package com.fensalix.bfolders.eclipse.handlers;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;

import unnamed.WorkbenchController;

/**
 * Copies firefox extension web site address to clipboard
 */
public class CopyFirefoxExtensionAddressHandler extends AbstractHandler {

  public Object execute(ExecutionEvent event) {
    WorkbenchController c = WorkbenchController.getInstance4();
    c.copyToClipboard(OpenFirefoxExtensionWebpageHandler.FIREFOX_URL);
    return null;
  }


}
