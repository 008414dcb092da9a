/*
 * Holds a sync session's progress as total and worked counts, fed through the monitor calls; the
 * methods are synchronized so another thread can read the percentage while the sync reports.
 */
package com.fensalix.bfolders.base;

import com.fensalix.db.IProgressMonitor;

/**
 * Progress of the running sync session, shown beside the peer's state.
 */
public class SyncStatusHolder implements IProgressMonitor {

	private int total;
	private int worked;

	public synchronized void reset() {
		total = 0;
		worked = 0;
	}

	public synchronized String getStatusMessage() {
		if (total <= 0)
			return "";
		// Integer division truncates: 2 of 3 units is 200 / 3, shown as 66%.
		return (worked * 100 / total) + "%";
	}

	public synchronized void beginTask(String name, int totalWork) {
		total = totalWork;
		worked = 0;
	}

	public synchronized void worked(int work) {
		worked += work;
	}

	public synchronized void done() {
		worked = total;
	}
}
