/*
 * Sorts viewer rows with a DefaultTaskComparator built from the AppSettings formats read when the
 * sorter is created. The viewer argument is ignored, and the pending flag is passed straight
 * through to the comparator.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.base.DefaultTaskComparator;
import com.fensalix.bfolders.base.Reevaluable;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

import unnamed.AppSettings;

public class TaskListSorter extends ViewerSorter implements Reevaluable{

  private DefaultTaskComparator comparator = new DefaultTaskComparator(AppSettings.getInstance2().getFormats());

  public int compare(Viewer arg0, Object arg1, Object arg2){
    return comparator.compare(arg1,arg2);
  }

  @Override
  public void setPending(boolean pending){
    comparator.setPending(pending);
  }

  @Override
  public boolean isPending(){
    return comparator.isPending();
  }
}
