/*
 * Turns raw row objects into Element values for the label provider. Display formats are read once
 * per call, and each row is described within the given transaction. Disposed rows get a
 * placeholder. Containers show their name and child count. Other items get a description and an
 * image, task styling when their type is a TaskItemType, and a path when the handler is virtual.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.bfolders.eclipse.utils.UiUtils;
import com.fensalix.db.Transaction;

import org.eclipse.swt.graphics.Image;

import unnamed.AppSettings;
import unnamed.ContainerNode;
import unnamed.ElementKind;
import unnamed.ExtensionRegistry;
import unnamed.ItemHandler;
import unnamed.ItemImages;
import unnamed.ItemType;
import unnamed.Refreshable;
import unnamed.TaskItemType;

public class ElementAdapterService implements Refreshable {

	/**
	 * Nothing is cached here, so there is nothing to refresh.
	 */
	@Override
	public void refresh() {
	}	

	public Element createElement(Object row, ItemHandler handler, Transaction t) 		
	{
		DateFormats context = AppSettings.getInstance().getFormats();
		Element rv = new Element(row);
		fillElement(handler, context, t, rv);		
		return rv;
	}
	public Element[] createElements(Object[] rows, ItemHandler handler,  Transaction t) 		
	{
		DateFormats context = AppSettings.getInstance().getFormats();
		Element[] rv = new Element[rows.length];
		for (int i = 0; i < rows.length; i++) {
			Element element = new Element(rows[i]);
			fillElement(handler, context, t, element);		
			rv[i] = element;
		}
		return rv;
	}


	private void fillElement(ItemHandler handler, DateFormats context, Transaction t, Element rv) {
		Object row = rv.getSource();
		if (ItemDescriber.isDisposed(row)) {
			rv.setText("-- disposed --"); 
		}
		else if (row instanceof ContainerNode) {
			ContainerNode container = (ContainerNode)row;
			// A container named Notes with 3 children reads "Notes   (3)".
			rv.setText(container.getName() + "   (" + container.getChildCount() + ")");
			rv.setImage(ItemImages.getImage(container.getType()));
		}
		else {
			ItemType operation = ExtensionRegistry.find(t.getPrimaryType(row));
			String s = ItemDescriber.describe(row, context, t);
			Image image = UiUtils.getImage(row, context, t);
			rv.setText(s);
			rv.setImage(image);
			if (operation instanceof TaskItemType) {
				TaskItemType taskItemType = (TaskItemType)operation;
				rv.setTextStyle(taskItemType.getTaskState(t, row, context));		
				rv.setColor(taskItemType.getPriority(t, row));
			}
			// The path feeds the second column through Element.getPathString. Otherwise it stays
			// null.
			if (handler.isVirtual()) {
				rv.setPath(ItemDescriber.describe(ElementKind.ITEM, row, false, false, t));
			}
		}
	}

}
