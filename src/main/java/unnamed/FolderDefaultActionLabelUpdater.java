/*
 * Filter whose evaluation never enables the command; each run instead sets the owner's label from
 * the current location's folder flag.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

class FolderDefaultActionLabelUpdater extends BaseFilter {
    final ExpandCollapseHandler owner;

	FolderDefaultActionLabelUpdater(ExpandCollapseHandler appStartup) {
		super();
		owner = appStartup;
	}

	@Override
	public void configure(FilterOptions options) {
		// Re-evaluated when the location or the folder's "jla:cl" property changes.
		options.dependsOnLocation = true;
		options.folderProperties = new String [] {"jla:cl"};
	}

	@Override
	protected boolean execute(BindingContext context, Transaction service) {
		String labelID;
	    SelectionState selection = context.location;
	    // Falls back to the default label with no transaction, no location or a virtual view; the
	    // null checks come first so getDataView is never called on null.
	    if ((service == null) || (selection == null) || (selection.getDataView().isVirtual())) {
	    	labelID = "cmd.defaultAction.label.default";
	    }
	    else {
	    	// A flagged folder gives the expand label, an unflagged one the collapse label.
	    	if (ItemProperties.isFlagged(service, selection.getFolder())) {
	    		labelID = "cmd.defaultAction.label.expand";
	    	}
	    	else {
	    		labelID = "cmd.defaultAction.label.collapse";
	    	}
	    }
	    
	    owner.label = CMsg.getMessage(labelID);
	    return false; // never enabled
	}
}
