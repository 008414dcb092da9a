/*
 * Row handler that appends every row it is handed to the caller's list and returns true for rows
 * one to four and false from the fifth on, e.g. count 5 gives false.
 */
package unnamed;

import java.util.ArrayList;

class LimitedCollector implements RowHandler {
	
	LimitedCollector(DsvImportSettingsDialog dsvImportSettingsDialog, ArrayList list) {
		super();
		owner = dsvImportSettingsDialog;
		collected = list;
		count = 0;
	}
	
	@Override
	public boolean handleRow(ArrayList values) {
		collected.add(values);
		count++;
		if (count < 5) {
			return true;
		} else {
			return false;
		}
	}

	final DsvImportSettingsDialog owner;
	private final ArrayList collected;
	int count;
}
