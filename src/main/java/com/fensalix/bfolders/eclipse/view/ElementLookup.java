/*
 * Turns a property-change event's item into an Element inside a transaction. It uses the element
 * adapter service and the data view of the table viewer's current input, and leaves the result in
 * element.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.db.PropertyChangedEvent;
import com.fensalix.db.Transaction;

import unnamed.SelectionState;
import unnamed.TransactionTask;

class ElementLookup implements TransactionTask {
	/**
	 * Null until run has completed; afterwards it holds the element built from the event's item.
	 */
	Element element;
	final ItemListComposite composite;
	private final PropertyChangedEvent event;

	ElementLookup(final ItemListComposite composite, PropertyChangedEvent event){
		this.composite = composite;
		this.event = event;
	}

	@Override
	public void run(Transaction tsx){
		ElementAdapterService service = (ElementAdapterService) composite.services.getService(ElementAdapterService.class);
		SelectionState input = (SelectionState) composite.tableViewer.getInput();
		element = service.createElement((Object) event.item, input.getDataView(),tsx);
	}

}
