package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.base.ChangeListener2;

class ItemListCompositeClosure2 implements ChangeListener2 {
	@Override
	public void onChanged() {
		composite.onRefresh();
		composite.applyColors();
	}
	final ItemListComposite composite;
	ItemListCompositeClosure2(ItemListComposite composite) {
		this.composite = composite;
	}
}
