/*
 * Removes the selected range from the focused Text or StyledText without touching the clipboard.
 * It rebuilds the text around the selection and puts the caret where the selection began.
 */
package com.fensalix.bfolders.eclipse.handlers;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

import unnamed.AbstractTaskHandler;
import unnamed.ExecutionTrigger;

/**
 * Deletes text from text field
 */
public class DeleteTextHandler  extends AbstractTaskHandler {

  @Override
  public void execute(ExecutionTrigger event) {
    final Display display = Display.getCurrent();
    final Control focusControl = display.getFocusControl();
    if (focusControl == null || focusControl.isDisposed()) {
      return;
    }
    if (focusControl instanceof Text) {
      final Text text = ((Text) focusControl);
      final Point pos = text.getSelection();
      // An empty selection, where x equals y, leaves the text unchanged, so nothing next to the
      // caret is deleted.
      if (pos.x == pos.y) {
        return;
      } else {
        String t = text.getText();
        // Example: text abcdef with selection 1 to 4 keeps a and ef, giving aef, and the caret is
        // then set to 1.
        text.setText(t.substring(0,pos.x) + t.substring(pos.y, t.length()));
        text.setSelection(pos.x, pos.x);
      }
    } else if (focusControl instanceof StyledText) {
      final StyledText text = ((StyledText) focusControl);
      final Point pos = text.getSelection();
      if (pos.x == pos.y) {
        return;
      } else {
        String t = text.getText();
        text.setText(t.substring(0,pos.x) + t.substring(pos.y, t.length()));
        text.setSelection(pos.x, pos.x);
      }
    }
  }

}
