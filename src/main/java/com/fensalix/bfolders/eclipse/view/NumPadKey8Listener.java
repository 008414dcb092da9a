/*
 * Turns a click on the keypad's 8 button into an '8' key press through the owning NumPadComposite.
 */
package com.fensalix.bfolders.eclipse.view;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NumPadKey8Listener extends SelectionAdapter {
  final NumPadComposite owner;
  NumPadKey8Listener(NumPadComposite owner) {
    super();
    this.owner = owner;
  }
  public void widgetSelected(SelectionEvent e) {
    owner.pressKey('8');
  }
}
