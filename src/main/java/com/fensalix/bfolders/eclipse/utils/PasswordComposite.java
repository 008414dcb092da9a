/*
 * Wraps a single bordered text field that hides its input and notifies registered
 * TextChangeListener objects when Enter is pressed, through EnterKeyListener calling
 * fireEnterPressed. Text and focus calls are passed on to the inner field.
 */
package com.fensalix.bfolders.eclipse.utils;

import com.fensalix.bfolders.eclipse.Application;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class PasswordComposite extends Composite {
    /**
     * Raw list of TextChangeListener; each one receives the same EventObject, whose source is this
     * composite.
     */
    ArrayList textListeners = new ArrayList(2);
    Text textField;

    public PasswordComposite(Composite parent) {
        super(parent, 0);

        setLayout(new FillLayout());

        if (Application.IS_COCOA) {
            textField = new Text(this, SWT.BORDER);
            // On Cocoa the echo character is set manually
            textField.setEchoChar('\u2022');
        } else {
            // On other platforms, the PASSWORD style makes the platform mask the input.
            textField = new Text(this, SWT.BORDER | SWT.PASSWORD);
        }
        textField.addKeyListener(new EnterKeyListener(this));
    }

    final void fireEnterPressed() {
        EventObject event = new EventObject(this);
        for (Iterator i = textListeners.iterator(); i.hasNext();) {
            TextChangeListener listener = (TextChangeListener) i.next();
            listener.onEnterPressed(event);
        }
    }

    public void addTextListener(TextChangeListener listener) {
        textListeners.add(listener);
    }

    public void removeTextListener(TextChangeListener listener) {
        textListeners.remove(listener);
    }

    public String getText() {
        return textField.getText();
    }

    public void setText(String text) {
        textField.setText(text);
    }

    /**
     * Returns false without calling into the field once it is disposed, since SWT widgets throw
     * when used after disposal.
     */
    public boolean setFocus() {
        // SWT asks for focus again while the window is being disposed
        return !textField.isDisposed() && textField.setFocus();
    }
}
