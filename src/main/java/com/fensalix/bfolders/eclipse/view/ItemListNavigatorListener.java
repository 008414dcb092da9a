package com.fensalix.bfolders.eclipse.view;

import com.fensalix.db.Transaction;

import unnamed.LocationChangeEvent;
import unnamed.LocationChangeListener;
import unnamed.SelectItemsJob;
import unnamed.TransactionCallback;
import unnamed.WorkbenchController;

class ItemListNavigatorListener implements LocationChangeListener {
	@Override
	public void onLocationChanged(final LocationChangeEvent event)
	{
		if ( event.isFolderChanged() ) {
			// The title is updated only when the folder changes.
			composite.updateTitleLater(event.getState());
		}

		// locate and sort show while enabled; Eclipse 4 doesn't pass their handlers' changes to this toolbar
		if ( !composite.isDisposed() ) {
			composite.toolBarManager.update(true);
		}
		
		if ( event.isNavigation() ) {
			// don't trigger selection unless the class is from elsewhere 
			if ( event.getTargetClass() != SelectItemsJob.class ) {
				// The input is reloaded later in a render transaction, not during this call.
				WorkbenchController.getInstance().scheduleRender(new TransactionCallback(){
					@Override
					public void process(Transaction tsx)
					{
						composite.updateInput(event.getState(), tsx);
					}
				});
			}
		}
	}
	final ItemListComposite composite;
	ItemListNavigatorListener(ItemListComposite composite) {
		this.composite = composite;
	}
}
