package com.fensalix.bfolders.eclipse.view;

import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.OpenEvent;

import unnamed.ToggleCollapsedJob;
import unnamed.WorkbenchController;

/**
 * Open listener of the folder tree.
 */
class FolderTreeCompositeClosure9 implements IOpenListener {
	final FolderTreeComposite composite;

	FolderTreeCompositeClosure9 (FolderTreeComposite composite) {
	    this.composite = composite;
	}

	public void open (OpenEvent event)
	{
	    new ToggleCollapsedJob (WorkbenchController.getInstance4()).scheduleNow();
	}
    }
