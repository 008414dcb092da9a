/*
 * Event holding the single character that one keypad press produced, with the firing keypad as its
 * source.
 */
package com.fensalix.bfolders.eclipse.view;

import java.util.EventObject;

public class NumPadKeyEvent extends EventObject {

    private char key;

    public NumPadKeyEvent(Object source, char key) {
      super(source);
      this.key = key;
    }

    public char getKey() {
      return key;
    }
  }
