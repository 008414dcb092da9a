/*
 * Labels Element rows in a table. Column 0 shows the element's text and image, and every other
 * column shows its path string with no image. Input that is not an Element fails with a
 * ClassCastException.
 */
package com.fensalix.bfolders.eclipse.view;

import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class SimpleElementLabelProvider extends BaseLabelProvider implements ITableLabelProvider {

  public SimpleElementLabelProvider(){
  }

  public Image getElementImage(Object element) {
    Element e = (Element)element;
    return (Image)e.getImage();
  }

  public Image getColumnImage(Object element, int columnIndex) {
    return columnIndex == 0 ? getElementImage(element) : null;
  }

  public String getColumnText(Object element, int columnIndex) {
    Element e = (Element)element;
    return columnIndex == 0 ? e.getText() : e.getPathString();
  }
}
