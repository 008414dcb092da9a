/*
 * A single callback that receives the event of a state change.
 */
package com.fensalix.db;

import java.util.EventListener;
import java.util.EventObject;

public interface ServiceListener extends EventListener {

	void onStateChanged(EventObject event);
}
