package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.messages.CMsg;

public class OptimizeDatabaseHandler2 extends AbstractDatabaseHandler {
	
	public OptimizeDatabaseHandler2() {
	}
	
	@Override
    public boolean isActive() {
		return BaseController.getDatabase().isLoggedInLocally();
	}

	
	@Override
	public void execute(ValueHolder2 dataHolder ) {
		controller.openChoiceDialog( CMsg.getMessage( "optimizeDatabaseHandler.optimizeDatabaseMessageDialog.title" ),
                                    CMsg.getMessage( "optimizeDatabaseHandler.optimizeDatabaseMessageDialog.message" ),
                                    new NewItemCallback3(this),
                                    null );
		
	}
}
