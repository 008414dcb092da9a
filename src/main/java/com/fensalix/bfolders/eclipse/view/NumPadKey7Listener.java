/*
 * Turns a click on the keypad's 7 button into a '7' key press through the owning NumPadComposite.
 */
package com.fensalix.bfolders.eclipse.view;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NumPadKey7Listener extends SelectionAdapter {
  final NumPadComposite owner;
  NumPadKey7Listener(NumPadComposite owner) {
    super();
    this.owner = owner;
  }
  public void widgetSelected(SelectionEvent e) {
    owner.pressKey('7');
  }
}
