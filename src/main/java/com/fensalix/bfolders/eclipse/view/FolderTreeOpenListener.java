/*
 * Reacts to an open event on the folder tree, such as a double-click, by scheduling a job that
 * toggles the collapsed state through the workbench controller.
 */
package com.fensalix.bfolders.eclipse.view;

import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.OpenEvent;

import unnamed.ToggleCollapsedJob;
import unnamed.WorkbenchController;

/**
 * Open listener of the folder tree.
 */
class FolderTreeOpenListener implements IOpenListener {
	final FolderTreeComposite composite;

	FolderTreeOpenListener (FolderTreeComposite composite) {
	    this.composite = composite;
	}

	public void open (OpenEvent event)
	{
	    // The job works from the controller's state, not from the event's selection.
	    new ToggleCollapsedJob (WorkbenchController.getInstance4()).scheduleNow();
	}
    }
