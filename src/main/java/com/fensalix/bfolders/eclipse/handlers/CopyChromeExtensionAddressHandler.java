/*
 * Command handler that puts the Chrome extension page address, shared with the open-page handler,
 * on the clipboard through the workbench controller.
 */
package com.fensalix.bfolders.eclipse.handlers;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;

import unnamed.WorkbenchController;

/**
 * Copies chrome extension web site address to clipboard
 */
public class CopyChromeExtensionAddressHandler extends AbstractHandler {

  public Object execute(ExecutionEvent event) {
    WorkbenchController c = WorkbenchController.getInstance4();
    c.copyToClipboard(OpenChromeExtensionWebpageHandler.CHROME_URL);
    return null;
  }

}
