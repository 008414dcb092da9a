/*
 * Sorts viewer elements by handing each comparison to one DefaultTodayComparator, and passes the
 * Reevaluable pending flag straight through to that comparator, so the sorter and comparator
 * always report the same state.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.base.DefaultTodayComparator;
import com.fensalix.bfolders.base.Reevaluable;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class TodaySorter extends ViewerSorter implements Reevaluable {

	private DefaultTodayComparator comparator = new DefaultTodayComparator();
	
	@Override
    public int compare(Viewer viewer, Object e1, Object e2) {
		// The viewer argument is not used.
		return comparator.compare(e1, e2);
    }

	@Override
	public void setPending(boolean pending) {
		comparator.setPending(pending);
	}

	@Override
	public boolean isPending() {
	    return comparator.isPending();
    }

}
