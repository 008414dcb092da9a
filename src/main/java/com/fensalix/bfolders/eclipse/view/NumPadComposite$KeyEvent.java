package com.fensalix.bfolders.eclipse.view;

import java.util.EventObject;

public class NumPadComposite$KeyEvent extends EventObject {

    private char key;

    public NumPadComposite$KeyEvent(Object source, char key) {
      super(source);
      this.key = key;
    }

    public char getKey() {
      return key;
    }
  }
