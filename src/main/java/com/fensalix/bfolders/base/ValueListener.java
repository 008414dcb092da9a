/*
 * Listener interface that receives either a new value or a request to refresh.
 */
package com.fensalix.bfolders.base;

import java.util.EventListener;

public interface ValueListener extends EventListener {
	public void onValueChanged(Object newValue);
	public void onRefresh();
}
