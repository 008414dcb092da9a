/*
 * Supplies the item list's rows: for a SelectionState input it reads the folder's children in a
 * read transaction and wraps them as elements through the element adapter service. When the
 * database is locked it returns an empty array and records that a reevaluation is pending, which
 * isPending reports and setPending overwrites.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.base.Reevaluable;
import com.fensalix.db.Transaction;
import com.fensalix.db.exceptions.DatabaseLockedException;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

import unnamed.ReadTransactionTask;
import unnamed.SelectionState;
import unnamed.ServiceLookup;

/**
 * Content provider for the elements dislayed in list of items
 */ 
public class ItemListContentProvider implements Reevaluable, IStructuredContentProvider {

	ElementAdapterService elementAdapterService;

	/**
	 * Shared zero-length result, so returning it repeatedly allocates nothing.
	 */
	static final Object[] EMPTY = new Object[0]; 

	/**
	 * Constructor.
	 * @param services lookup providing the element adapter service
	 */
	public ItemListContentProvider(ServiceLookup services){
		this.elementAdapterService = (ElementAdapterService) services.getService(ElementAdapterService.class);
	}
	
	/**
	 * Compute elements to be returned
	 */
	public Object[] getElements(final Object rawInput)
	{
		final SelectionState input = (SelectionState)rawInput; 
		// A null input yields a fresh empty array without opening a transaction.
		if ( input == null ) {
			return new Object[0];
		}
		class GetChildren extends ReadTransactionTask {
			Object [] children;
			@Override
			protected void onTransaction(Transaction tsx){
				// A null transaction gives no children rather than failing.
				if ( tsx == null ) {
					children = EMPTY;
					return;
				}
				Object folder = input.getFolder();
				// Children are only listed when the data view reports that the folder accepts
				// additions; otherwise the list is empty.
				if ( input.getDataView().canAdd(folder, tsx) ) {
					Object[] rawChildren = input.getDataView().getChildren(folder, tsx);
					children = elementAdapterService.createElements(rawChildren, input.getDataView(), tsx);
				} else {
					children = EMPTY;
				}
			}
		}
		
		GetChildren getChildren = new GetChildren(); 
		try {
			getChildren.execute();
			return getChildren.children;
		} catch ( DatabaseLockedException e ) {
			// ignore -- reevaluation will happen later 
			locked = true;
			return EMPTY;
		}
	}

	public void dispose(){}

	public void inputChanged(final Viewer viewer, Object oldInput, Object newInput){}

	/**
	 * @see Reevaluable#setPending(boolean)
	 */
	@Override
	public void setPending(boolean locked)
	{
		this.locked = locked;
	}

	/**
	 * Determine whether reevaluation is needed
	 */
	@Override
	public boolean isPending()
	{
		return locked;
	}

	/**
	 * indicates that recalculation is needed
	 */
	private boolean locked;

}
