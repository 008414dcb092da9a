package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.base.ChangeListener2;

class ItemListSettingsListener implements ChangeListener2 {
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
