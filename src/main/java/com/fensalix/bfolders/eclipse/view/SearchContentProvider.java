/*
 * Feeds a JFace viewer from java.util.List input: the elements of a List become children, and
 * anything else, including null, yields null. getParent always answers null, and getElements
 * reuses getChildren for the root input.
 */
package com.fensalix.bfolders.eclipse.view;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class SearchContentProvider implements ITreeContentProvider {

  public Object[] getChildren(Object parentElement) {
    if (parentElement == null){
      return null;
    }
    if (!(parentElement instanceof List)){
      return null;
    }
    return ((List)parentElement).toArray();
  }

  public Object getParent(Object element) {
    return null;
  }

  public boolean hasChildren(Object element) {
    if (element == null){
      return false;
    }
    if (element instanceof List){
      // An empty list counts as a leaf, so the viewer offers no expand control for it.
      if (((List)element).size() > 0){
        return true;
      }else {
        return false;
      }
    }else {
      return false;
    }
  }

  public Object[] getElements(Object inputElement) {
    return getChildren(inputElement);
  }

  public void dispose() {
  }

  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
  }

}
