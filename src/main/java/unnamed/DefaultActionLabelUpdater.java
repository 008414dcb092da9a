package unnamed;

import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

class DefaultActionLabelUpdater extends BaseFilter {
    final AppStartup owner;

	DefaultActionLabelUpdater(AppStartup appStartup) {
		super();
		owner = appStartup;
	}

	@Override
	public void configure(FilterOptions options) {
		options.wholeWord = true;
		options.excludePatterns = new String [] {"jla:cl"};
	}

	@Override
	protected boolean execute(BindingContext context, Transaction service) {
		String labelID;
	    SelectionState selection = context.location;
	    if ((service == null) || (selection == null) || (selection.getDataView().isEnabled())) {
	    	labelID = "cmd.defaultAction.label.default";
	    }
	    else {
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
