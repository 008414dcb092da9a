/*
 * Orders folder tree items with a DefaultFolderComparator built from the given provider, and
 * forwards the pending-state calls to it, so the sorter and the comparator share one pending flag.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.base.Reevaluable;
import com.fensalix.bfolders.base.DefaultFolderComparator;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

import unnamed.AbstractItemProvider;

/**
* Sorts the folder tree by delegating to a comparator
*/
public class FolderTreeSorter extends ViewerSorter implements Reevaluable
{
    DefaultFolderComparator delegate;
 
    public FolderTreeSorter(AbstractItemProvider provider)
    {
    this.delegate = new DefaultFolderComparator(provider);
    }
    
    @Override
    public int compare (Viewer v, Object a, Object b)
    {
    // Order depends only on the two items, whatever viewer is passed.
    return delegate.compare(a, b);
    }

    @Override
    public void setPending(boolean pending)
    {
    delegate.setPending(pending);
    }

    @Override
    public boolean isPending()
    {
    return delegate.isPending();
    }

}
