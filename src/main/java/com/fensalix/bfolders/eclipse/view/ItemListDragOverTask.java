/*
 * Decides, inside a read transaction, whether the row under a drag can take the drop and where
 * relative to it. It records the chosen DropDirection on the composite and the verdict in handled,
 * which the drop listener reads after execute returns.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.db.Transaction;

import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TableItem;

import unnamed.ItemMoveJob;
import unnamed.ItemMoveOperation;
import unnamed.ReadTransactionTask;
import unnamed.SelectionState;
import unnamed.WorkbenchController;

class ItemListDragOverTask extends ReadTransactionTask {

	public ItemListDragOverTask(final ItemListComposite composite, DropTargetEvent event){
		this.composite = composite;
		this.event = event;
	}

	@Override
	protected void onTransaction(Transaction tsx) {
		TableItem rawItem = (TableItem) event.item;
		// Without a transaction or a row under the cursor, handled stays false.
		if ( tsx == null || rawItem == null){
			return;
		}
		Element item = (Element) rawItem.getData();
		
		Object destItem = item.getSource();
		
		// Baseline feedback; the drop listener adds the insert or select flag on top of it.
		event.feedback = ( DND.FEEDBACK_EXPAND | DND.FEEDBACK_SCROLL );
		      
		if ( event.item != null ) {
			
			// get the location the drop is potentionally happening
			Point location = Display.getCurrent().map(
					null,
					composite.tableViewer.getTable(),
					event.x,
					event.y);
			
			// find where on the item the drop would happen:
			// upper third inserts before, lower third after, the middle drops inside
			Rectangle bounds = rawItem.getBounds();
			SelectionState selectionState = 
				WorkbenchController.getInstance().getContext().getCurrentLocation();
			// Example: a row at y 100 with height 30 gives BEFORE below 110, AFTER above 120, and
			// INSIDE from 110 to 120.
			if ( location.y < bounds.y + (bounds.height/3) ) {
				composite.dropDirection = DropDirection.BEFORE;
				handled = ItemMoveJob.canMove(destItem, selectionState, tsx) ;
			} else if ( location.y > bounds.y + (2 * bounds.height / 3) ) {
				composite.dropDirection = DropDirection.AFTER;
				handled = ItemMoveJob.canMove(destItem, selectionState, tsx) ;
			} else {
				// Dropping into a row is checked by a different rule than placing beside it.
				composite.dropDirection = DropDirection.INSIDE;
				handled = ItemMoveOperation.canMove(destItem, selectionState, tsx);
			}
		}
	}

	boolean handled = false;
	final ItemListComposite composite;
	private DropTargetEvent event;

	}
