/*
 * Receives progress as a total, increments and a finish.
 */
package com.fensalix.db;

public interface IProgressMonitor {

	void beginTask(String name, int totalWork);

	void worked(int work);

	void done();
}
