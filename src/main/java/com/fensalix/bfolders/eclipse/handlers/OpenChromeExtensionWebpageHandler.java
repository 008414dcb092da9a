/*
 * Opens the Chrome extension help page through the workbench controller; the copy-address handler
 * also reads the address constant.
 */
package com.fensalix.bfolders.eclipse.handlers;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;

import unnamed.WorkbenchController;

/**
 * Opens web page describing the Chrome extension.
 */
public class OpenChromeExtensionWebpageHandler extends AbstractHandler {

  public static final String CHROME_URL = "http://www.vendor.example/b-folders/5/help/web/chrome/";
    
  public Object execute(ExecutionEvent event) {
    WorkbenchController c = WorkbenchController.getInstance4();
    c.openUrl(CHROME_URL);
    return null;
  }

}
