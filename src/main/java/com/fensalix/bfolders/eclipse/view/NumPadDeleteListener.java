/*
 * Turns a click on the keypad's delete button into a backspace key press on the owning
 * NumPadComposite.
 */
package com.fensalix.bfolders.eclipse.view;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NumPadDeleteListener extends SelectionAdapter {
  final NumPadComposite owner;
  NumPadDeleteListener(NumPadComposite owner) {
    super();
    this.owner = owner;
  }
  public void widgetSelected(SelectionEvent e) {
    owner.pressKey('\b');
  }
}
