/*
 * On any settings change, refreshes the composite first and then reapplies its colors; it holds no
 * other state.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.base.SettingsListener;

class ItemListSettingsListener implements SettingsListener {
	@Override
	public void onChanged() {
		composite.onRefresh();
		composite.applyColors();
	}
	final ItemListComposite composite;
	ItemListSettingsListener(ItemListComposite composite) {
		this.composite = composite;
	}
}
