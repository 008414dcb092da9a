/*
 * Turns search type combo entries into display text: the ALL_TYPES sentinel shows the localized
 * search-all message, and any other type shows its desktop name.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.eclipse.utils.UiUtils;

import org.eclipse.jface.viewers.LabelProvider;

import unnamed.Messages;

class SearchItemTypeLabelProvider extends LabelProvider {
    @Override
    public String getText(Object element) {
        final String type = (String)element;
        return ToolbarComposite.ALL_TYPES.equals(type) ? Messages.getMessage("search.searchAll")
            : UiUtils.getDesktopName(type);
    }
}
