/*
 * Supplies the folder tree viewer with its root, children and parents by running read-transaction
 * tasks against the item model set in inputChanged. Each query builds a task, runs execute and
 * reads the task's result field. A DatabaseLockedException makes the query return an empty answer
 * and sets a flag that isPending reports, so callers can tell the tree needs another load. Until
 * inputChanged supplies a model, getElements and getParent return empty answers.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.base.Reevaluable;
import com.fensalix.db.exceptions.DatabaseLockedException;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

import unnamed.ItemHandler;
import unnamed.ServiceLookup;

/**
 * Content provider of the folder tree.
 */
public class FolderTreeContentProvider implements Reevaluable, ITreeContentProvider
{
    /**
     * Set when a query hit a locked database; besides that, only setPending changes it.
     */
    private boolean loadFailed;
    /**
     * Taken from the viewer input in inputChanged and read by the tasks through this provider.
     */
    ItemHandler model;
    ElementAdapterService adapterService;
    static final Object[] EMPTY = new Object[0];

    /**
     * Construct a new FolderTreeContentProvider.
     *
     * @param e the service lookup
     */
    public FolderTreeContentProvider(ServiceLookup e) {
	adapterService = ((ElementAdapterService)e.getService(ElementAdapterService.class));
    }

    /**
     * Return the model associated with this content provider
     *
     * @return the item model
     */
    public ItemHandler getModel() {
	return model;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
     */
    public Object[] getChildren (final Object parentElement)
    {
	if (parentElement == null)
	{
	    return EMPTY;
	}

	// Tree elements wrap model items, and the task works on the wrapped source item.
	final Object target = ((Element)parentElement).getSource();

	FolderTreeChildrenTask runnable = new FolderTreeChildrenTask (this, target);
	try
	{
	    runnable.execute();
	    return runnable.children;
	}
	catch (DatabaseLockedException e)
	{
	    loadFailed = true;
	    return EMPTY;
	}

    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
     */
    public Object[] getElements(final Object element)
    {
	if (model == null) return EMPTY;

	FolderTreeRootTask runnable = new FolderTreeRootTask (this);
	try
	{
	    runnable.execute ();
	    // The tree has at most one top element, the model root wrapped as an element.
	    return runnable.root == null ? EMPTY : new Object[] { runnable.root };
	}
	catch (DatabaseLockedException e)
	{
	    loadFailed = true;
	    return EMPTY;
	}
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    public Object getParent(Object element)
    {
	if (element == null || model == null) return null;

	// The task unwraps the element itself, unlike getChildren, which unwraps before building its
	// task.
	FolderTreeParentTask runnable = new FolderTreeParentTask (this, element);
	try
	{
	    runnable.execute ();
	    return runnable.parent;
	}
	catch (DatabaseLockedException e)
	{
	    loadFailed = true;
	    return null;
	}
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
     */
    public boolean hasChildren(Object element)
    {
	// Runs a full children query, so each check costs a read transaction, and a locked database
	// makes an item look childless.
	Object[] children = getChildren (element);
	if (children != null && children.length > 0)
	    return true;

	return false;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
     */
    public void dispose()
    {
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
	// The new input must be an ItemHandler or null, or the cast throws.
	model = (ItemHandler)newInput;
    }

    /* (non-Javadoc)
     * @see com.fensalix.bfolders.base.Reevaluable#setPending(boolean)
     */
    @Override
    public void setPending(boolean pending)
    {
	// Reevaluable's pending flag is stored in the same field that records a failed load.
	this.loadFailed = pending;
    }

    /* (non-Javadoc)
     * @see com.fensalix.bfolders.base.Reevaluable#isPending()
     */
    @Override
    public boolean isPending()
    {
	return loadFailed;
    }


}
