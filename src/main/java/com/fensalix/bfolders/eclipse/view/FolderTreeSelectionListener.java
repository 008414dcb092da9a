/*
 * Turns a selection change in the folder tree into a job that makes the selected folder current,
 * using the composite's content root and the source item of the first selected element.
 */
package com.fensalix.bfolders.eclipse.view;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

import unnamed.SetCurrentFolderJob;
import unnamed.WorkbenchController;

/**
 * Selection listener of the folder tree.
 */
class FolderTreeSelectionListener implements ISelectionChangedListener {
	final FolderTreeComposite composite;

	FolderTreeSelectionListener (FolderTreeComposite composite) {
	    this.composite = composite;
	}

	public void selectionChanged (SelectionChangedEvent event)
	{
	    // Selection changes fired while the composite refreshes are ignored, so a refresh does not
	    // schedule folder changes.
	    if (composite.refreshing) return;

	    // Notify the view of the new folder selection
	    Element n = (Element)((IStructuredSelection)event.getSelection())
	    .getFirstElement ();
	    // An empty selection schedules nothing.
	    if (n == null) return;
	    Object target = n.getSource();
	    new SetCurrentFolderJob (composite.getContentRoot(), target, null, WorkbenchController
	    	.getInstance4()).scheduleNow();
	}
    }
