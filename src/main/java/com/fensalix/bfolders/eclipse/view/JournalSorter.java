/*
 * Orders viewer elements by delegating compare to a DefaultWhenComparator, and passes the pending
 * flag straight through to it, so the reevaluation state lives in the comparator rather than in
 * the sorter.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.base.DefaultWhenComparator;
import com.fensalix.bfolders.base.Reevaluable;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * This sorter orders elements using a DefaultWhenComparator
 *
 */
public class JournalSorter extends ViewerSorter implements Reevaluable{

	private DefaultWhenComparator ordering = new DefaultWhenComparator();

	public int compare(Viewer viewer, Object e1, Object e2) {
		return ordering.compare(e1, e2);
	}

	@Override
	public void setPending(boolean pending){
		ordering.setPending(pending);
	}

	@Override
	public boolean isPending() {
		return ordering.isPending();
	}

}
