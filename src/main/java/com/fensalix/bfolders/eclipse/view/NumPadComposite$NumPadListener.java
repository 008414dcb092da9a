package com.fensalix.bfolders.eclipse.view;

import java.util.EventListener;

public interface NumPadComposite$NumPadListener extends EventListener {
    public void keyPressed(NumPadComposite$KeyEvent ke);
  }
