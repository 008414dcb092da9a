/*
 * Receives the key presses of a numeric keypad as NumPadKeyEvent.
 */
package com.fensalix.bfolders.eclipse.view;

import java.util.EventListener;

public interface NumPadListener extends EventListener {
    public void keyPressed(NumPadKeyEvent ke);
  }
