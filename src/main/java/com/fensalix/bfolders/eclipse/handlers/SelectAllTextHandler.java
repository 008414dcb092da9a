/*
 * Selects all the text in the focused Text or StyledText widget; a missing, disposed or other kind
 * of focused control is left alone.
 */
package com.fensalix.bfolders.eclipse.handlers;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

/**
 * Selects all text of text field
 */
public class SelectAllTextHandler extends AbstractHandler {

  public Object execute(ExecutionEvent event) {
    final Display display = Display.getCurrent();
    final Control focusControl = display.getFocusControl();
    if (focusControl == null || focusControl.isDisposed()) {
      return null;
    }
    if (focusControl instanceof Text) {
      ((Text) focusControl).selectAll();
    } else if (focusControl instanceof StyledText) {
      ((StyledText) focusControl).selectAll();
    }
    // There is no result to hand back to the command framework, so the handler returns null on
    // every path.
    return null;
  }
}
