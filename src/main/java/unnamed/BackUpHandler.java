/*
 * Backup command, enabled only while the database is logged in locally, offering a save choice
 * named from a timestamp plus the database extension.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;

/* Backs the database up to a file the user picks. */
public class BackUpHandler extends AbstractDatabaseHandler {

	@Override
	public boolean isActive() {
		return BaseController.getDatabase().isLoggedInLocally();
	}

	@Override
	public void execute(ExecutionTrigger ctx) {
		controller.showChoicesWithDefault(new String[] {"*" + BaseController.DATABASE_FILE_EXTENSION},
				BackupDatabaseOperation.class.getName(),
				controller.timestampName() + BaseController.DATABASE_FILE_EXTENSION);
	}
}
