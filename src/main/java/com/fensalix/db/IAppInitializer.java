package com.fensalix.db;

import java.util.List;

// The application's hooks, called by the database.
public interface IAppInitializer {

	// After each login and creation, in a write transaction.
	void initApp(Transaction transaction, IProgressMonitor monitor);

	// From Database.upgrade instead of initApp.
	void initAndUpgradeApp(Transaction transaction, IProgressMonitor monitor, String checkPointLabel);

	// From Database.repair; adds problem descriptions (String) to repairItems.
	void repair(List repairItems, Transaction transaction, IProgressMonitor monitor, String title);

	// Before an item of childType is added, moved or copied into parent; throws IllegalArgumentException.
	void checkTypeCompatibility(Transaction transaction, Object parent, String childType);

	void initNewItem(Transaction transaction, Object item);

	boolean canDeleteItem(Transaction transaction, Object item);

	int getSyncInteropVersion();

	boolean shouldCopyPropertyWithName(String propertyName);
}
