/*
 * Decides during a drag where a drop would land relative to the tree item under the pointer and
 * whether that move is allowed, inside one read transaction. The chosen direction is written to
 * the composite's dropDirection field, which the drop listener reads later. The verdict is left in
 * accepted, which stays false when there is no transaction or no item.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.db.Transaction;

import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TreeItem;

import unnamed.ItemMoveJob;
import unnamed.ItemMoveOperation;
import unnamed.ReadTransactionTask;
import unnamed.SelectionState;
import unnamed.WorkbenchController;

/**
 * Works out the drop direction and whether the drop is accepted.
 */
class FolderTreeDragOverTask extends ReadTransactionTask
    {
	final FolderTreeComposite composite;
	boolean accepted = false;
	private DropTargetEvent event;

	public FolderTreeDragOverTask (FolderTreeComposite comp, DropTargetEvent e) {
	    this.composite = comp;
	    this.event = e;
	}

	@Override
	protected void onTransaction(Transaction tx) {
	    if (tx == null) return;
	    TreeItem item = (TreeItem)event.item;
	    if (item == null) return;
	    Object target = ((Element)item.getData())
	    .getSource();
	    // Scroll and expand feedback is set before the check; the listener then adds insert
	    // feedback or clears all of it.
	    event.feedback = DND.FEEDBACK_SCROLL | DND.FEEDBACK_EXPAND;
	    if (event.item != null)
	    {
		// Event coordinates are display-relative, so they are mapped into the tree to be compared
		// with the item bounds.
		Point pt = Display.getCurrent().map (null,
			composite.viewer.getTree(), event.x, event.y);
		Rectangle bounds = item.getBounds();

		// Upper third: before, lower third: after, middle: inside
		SelectionState state = WorkbenchController.getInstance4().getContext().getCurrentLocation();
		// Example: bounds y=20 and height=18 give before when y is below 26, after when above 32
		// (integer division), and inside from 26 to 32.
		if (pt.y < bounds.y + bounds.height / 3)
		{
		    composite.dropDirection = DropDirection.BEFORE;
		    accepted = ItemMoveJob.canMove (target, state, tx);
		}
		else if (pt.y > bounds.y + 2 * bounds.height / 3)
		{
		    composite.dropDirection = DropDirection.AFTER;
		    accepted = ItemMoveJob.canMove (target, state, tx);
		}
		else
		{
		    composite.dropDirection = DropDirection.INSIDE;
		    // Dropping inside uses a different move check from reordering before or after.
		    accepted = ItemMoveOperation.canMove (target, state, tx);
		}
	    }
	}
	
    }
