/*
 * Handles drag-and-drop onto the folder tree. dragOver runs the drag-over task, then turns its
 * verdict and the direction it stored on the composite into SWT feedback and a move or no-drop
 * detail. drop reads that stored direction again and schedules either a drop-inside job or a
 * drop-between job on the target item's source.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.db.exceptions.DatabaseLockedException;

import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.widgets.TreeItem;

import unnamed.DropBetweenJob;
import unnamed.DropInsideJob;
import unnamed.WorkbenchController;

/**
 * Drop target listener of the folder tree.
 */
class FolderTreeDropListener extends DropTargetAdapter {
	final FolderTreeComposite composite;

	FolderTreeDropListener (FolderTreeComposite composite) {
	    this.composite = composite;
	}

	public void dragOver (final DropTargetEvent event)
	{
	    WorkbenchController.getInstance4().notifyDragOver();

	    FolderTreeDragOverTask runnable = new FolderTreeDragOverTask (
		composite, event);
	    try
	    {
		runnable.execute ();
	    }
	    catch (DatabaseLockedException e)
	    {
		// Ignored; the drop is then not accepted
	    }
	    // A locked database leaves accepted false, so the drop is refused for this event.
	    if (runnable.accepted)
	    {
		switch (composite.dropDirection)
		{
		// OR keeps the scroll and expand feedback that the task already set.
		case BEFORE:
		    event.feedback |= DND.FEEDBACK_INSERT_BEFORE;
		    break;
		case AFTER:
		    event.feedback |= DND.FEEDBACK_INSERT_AFTER;
		    break;
		case INSIDE:
		    event.feedback |= DND.FEEDBACK_SELECT;
		    break;
		}
		event.detail = DND.DROP_MOVE;
	    }
	    else
	    {
		event.detail = DND.DROP_NONE;
		// Feedback is cleared entirely, removing the scroll and expand flags too.
		event.feedback = DND.FEEDBACK_NONE;
	    }
	}

	public void drop (DropTargetEvent event)
	{
	    if (event.data == null)
	    {
		event.detail = DND.DROP_NONE;
		return;
	    }
	    TreeItem item = (TreeItem)event.item;
	    if (item == null) return;
	    Object target = ((Element)item.getData()).getSource();

	    // The direction comes from the most recent dragOver, so drop relies on dragOver having run
	    // over this item; BEFORE passes true to the between job, AFTER passes false.
	    if (composite.dropDirection == DropDirection.INSIDE)
		new DropInsideJob (target, WorkbenchController.getInstance4()).scheduleNow();
	    else
		new DropBetweenJob (target, 
			                           composite.dropDirection == DropDirection.BEFORE, 
			                           WorkbenchController.getInstance4()).scheduleNow();
	}
    }
