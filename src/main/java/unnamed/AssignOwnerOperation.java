/*
 * Adds the stored name as an item at the context's current location, then refreshes the UI whether
 * or not anything was added.
 */
package unnamed;

import com.fensalix.bfolders.base.Contextual;
import com.fensalix.db.IProgressMonitor;

/**
 * Assigns the owner to the current selection, if there is one.
 */
public class AssignOwnerOperation extends SafeProgressTask {

	protected String name;
	private Contextual context;
	
	public AssignOwnerOperation(String name, Contextual context) {
		this.name = name;
		this.context = context;		
	}

	@Override
	protected void doRun(IProgressMonitor pm) {
		SelectionState selection = context.getContext().getCurrentLocation();
		// With no current location nothing is added, but the refresh below still runs.
		if( selection != null ) {
			context.getContext().addItem(selection, name);
		}
		UiExecutor.refresh();
	}

}
