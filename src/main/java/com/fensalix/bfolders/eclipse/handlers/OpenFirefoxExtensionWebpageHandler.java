/*
 * Opens the Firefox extension help page through the workbench controller; the copy-address handler
 * also reads the address constant.
 */
package com.fensalix.bfolders.eclipse.handlers;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;

import unnamed.WorkbenchController;

/**
 * Opens web page describing Firefox support.
 */
public class OpenFirefoxExtensionWebpageHandler extends AbstractHandler {

  public static final String FIREFOX_URL = "http://www.vendor.example/b-folders/5/help/web/firefox/";
  
  public Object execute(ExecutionEvent event) {
    WorkbenchController c = WorkbenchController.getInstance4();
    c.openUrl(FIREFOX_URL);
    return null;
  }

}
