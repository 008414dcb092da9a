/*
 * Reads the clipboard in the DOM transfer format on the UI thread and passes the text to a paste
 * operation opened through the controller. It is enabled when a location is present and not being
 * edited.
 */
package com.fensalix.bfolders.eclipse.handlers;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.widgets.Display;

import unnamed.ActionBase;
import unnamed.DomTransfer;
import unnamed.LocationFilter;
import unnamed.SelectionState;
import unnamed.EnablementPolicy;
import unnamed.ExecutionTrigger;

/**
 * Pastes items from clipboard
 */
public class PasteFromClipboardHandler extends ActionBase {

  @Override
  public void execute(ExecutionTrigger event) {
    controller.runInUi(new Runnable() { public void run() {
      final String clipboardText;
      try {
        // The clipboard holds native resources, so it is disposed in finally right after the read;
        // any failure while reading or opening is reported, not thrown.
        final Clipboard clipboard = new Clipboard(Display.getCurrent());
        try {
          clipboardText = (String) clipboard
              .getContents(DomTransfer.getInstance());
        } finally {
          clipboard.dispose();
        }
        PasteFromClipboardOperation operation = new PasteFromClipboardOperation("Paste From Clipboard", clipboardText);
        controller.openDocument(operation, null);
      } catch (Exception e) {
        controller.reportError(e);
      }
    }

    });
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
