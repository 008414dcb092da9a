/*
 * Callback fired by PasswordComposite when Enter is pressed in its field.
 */
package com.fensalix.bfolders.eclipse.utils;

import java.util.EventListener;
import java.util.EventObject;

public interface TextChangeListener extends EventListener {
    void onEnterPressed(EventObject event);
}
