/*
 * Supplies the search type combo's entries: the ALL_TYPES sentinel followed by every entry of
 * ItemDescriber.ITEM_TYPES, and the viewer input is ignored.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.base.ItemDescriber;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

class SearchItemTypeContentProvider implements IStructuredContentProvider{

    @Override
    public Object[] getElements(Object inputElement) {
        ArrayList<String> elements = new ArrayList<String>();
        // The sentinel comes first, so index 0 is the all-types entry that ToolbarComposite.attach
        // selects.
        elements.add(ToolbarComposite.ALL_TYPES);
        elements.addAll(Arrays.asList(ItemDescriber.ITEM_TYPES));
        return elements.toArray();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }  
}
