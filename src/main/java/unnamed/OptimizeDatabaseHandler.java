/*
 * Handler that is active only while the database is logged in locally. execute only opens a choice
 * dialog built from message keys and leaves the outcome to an OptimizeDatabaseCallback bound to
 * this handler.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.messages.CMsg;

public class OptimizeDatabaseHandler extends AbstractDatabaseHandler {
	
	public OptimizeDatabaseHandler() {
	}
	
	@Override
    public boolean isActive() {
		return BaseController.getDatabase().isLoggedInLocally();
	}

	
	@Override
	public void execute(ExecutionTrigger dataHolder ) {
		controller.openChoiceDialog( CMsg.getMessage( "optimizeDatabaseHandler.optimizeDatabaseMessageDialog.title" ),
                                    CMsg.getMessage( "optimizeDatabaseHandler.optimizeDatabaseMessageDialog.message" ),
                                    new OptimizeDatabaseCallback(this),
                                    null );
		
	}
}
