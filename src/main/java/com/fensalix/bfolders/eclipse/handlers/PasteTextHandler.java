/*
 * Pastes the clipboard into the focused widget when it is a Text or StyledText; with no focus, a
 * disposed control or any other kind of control the command does nothing.
 */
package com.fensalix.bfolders.eclipse.handlers;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

import unnamed.AbstractTaskHandler;
import unnamed.ExecutionTrigger;

/**
 * Pastes text from clipboard to text field
 */
public class PasteTextHandler extends AbstractTaskHandler {

  @Override
  public void execute(ExecutionTrigger event) {
    // Display.getCurrent returns null off the UI thread, so this must run on it.
    final Display display = Display.getCurrent();
    final Control focusControl = display.getFocusControl();
    if (focusControl == null || focusControl.isDisposed()) {
      return;
    }
    if (focusControl instanceof Text) {
      ((Text) focusControl).paste();
    } else if (focusControl instanceof StyledText) {
      ((StyledText) focusControl).paste();
    }
  }

}
