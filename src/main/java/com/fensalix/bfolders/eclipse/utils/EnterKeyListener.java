/*
 * Calls fireEnterPressed on its PasswordComposite when a key press yields a carriage return or a
 * line feed, covering either character the platform reports for Enter.
 */
package com.fensalix.bfolders.eclipse.utils;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

class EnterKeyListener extends KeyAdapter {
    final PasswordComposite composite;

    EnterKeyListener(PasswordComposite composite) {
        this.composite = composite;
    }

    public void keyPressed(KeyEvent e) {
        if (e.character == '\r' || e.character == '\n') {
            composite.fireEnterPressed();
        }
    }
}
