/*
 * Drop target for the item list. dragOver runs ItemListDragOverTask on every move to set the drag
 * feedback and operation. drop starts a move job for the target row, placed before, after or
 * inside it according to the direction left by the last dragOver.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.db.exceptions.DatabaseLockedException;

import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.widgets.TableItem;

import unnamed.DropBetweenJob;
import unnamed.DropInsideJob;
import unnamed.WorkbenchController;

class ItemListDropListener extends DropTargetAdapter {
	final ItemListComposite composite;

	ItemListDropListener
	(
		ItemListComposite composite
	)
	{
		this.composite = composite;
	}

	public void dragOver(DropTargetEvent event)
	{
		WorkbenchController.getInstance().flushPending();
		ItemListDragOverTask runnable = new ItemListDragOverTask(composite, event);
		try {
			// A locked database leaves handled false, so the drag is refused for this move rather
			// than failing.
			runnable.execute();
		} catch ( DatabaseLockedException e ) {
			// may fail, but just ignore
		}

		if ( runnable.handled ) {
			switch ( composite.dropDirection ) {
				case BEFORE: event.feedback |= DND.FEEDBACK_INSERT_BEFORE; break;
				case AFTER: event.feedback |= DND.FEEDBACK_INSERT_AFTER; break;
				case INSIDE: event.feedback |= DND.FEEDBACK_SELECT; break;
			}

			event.detail = DND.DROP_MOVE;
		} else {
			// Clearing feedback also removes the expand and scroll flags the task set.
			event.detail = DND.DROP_NONE;
			event.feedback = DND.FEEDBACK_NONE;
		}
	}

	public void drop(DropTargetEvent event) {
		// Without data nothing can be dropped, so the operation is reported as none.
		if ( event.data == null ) {
			event.detail = DND.DROP_NONE;
			return;
		}
		TableItem rawItem = (TableItem) event.item;
		if ( rawItem == null ){
			return;
		}
		Element item = (Element) rawItem.getData();
		if ( item == null ) {
			return;
		}

		Object destItem = item.getSource();

		// Reuses the direction from the last dragOver; BEFORE passes true to the between job,
		// AFTER passes false.
		if ( composite.dropDirection == DropDirection.INSIDE ) {
			DropInsideJob job = new DropInsideJob(destItem, WorkbenchController.getInstance());
			job.scheduleNow();
		} else {
			DropBetweenJob job = new DropBetweenJob(
					destItem,
					composite.dropDirection == DropDirection.BEFORE,
					WorkbenchController.getInstance());
			job.scheduleNow();
		}
	}

}
