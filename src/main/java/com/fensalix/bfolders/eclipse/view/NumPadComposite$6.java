package com.fensalix.bfolders.eclipse.view;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NumPadComposite$6 extends SelectionAdapter {
  final NumPadComposite owner;
  NumPadComposite$6(NumPadComposite owner) {
    super();
    this.owner = owner;
  }
  public void widgetSelected(SelectionEvent e) {
    owner.pressKey('6');
  }
}
