package com.fensalix.bfolders.eclipse.view;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NumPadComposite$9 extends SelectionAdapter {
  final NumPadComposite owner;
  NumPadComposite$9(NumPadComposite owner) {
    super();
    this.owner = owner;
  }
  public void widgetSelected(SelectionEvent e) {
    owner.pressKey('9');
  }
}
