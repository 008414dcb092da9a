package com.fensalix.bfolders.eclipse.view;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NumPadComposite$1 extends SelectionAdapter {
  final NumPadComposite owner;
  NumPadComposite$1(NumPadComposite owner) {
    super();
    this.owner = owner;
  }
  public void widgetSelected(SelectionEvent e) {
    owner.pressKey('1');
  }
}
