package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.db.IDatabaseListener;

/*
 * An action that watches the database (log-in, log-out, end of sync) and
 * lets the command ask its enabled state again when it changes.
 */
public abstract class AbstractDatabaseHandler extends ActionBase {

	private IDatabaseListener databaseListener = new ObservableDatabaseListener(this);

	public AbstractDatabaseHandler() {
		// Added here and removed in dispose.
		BaseController.getDatabase().addListener(databaseListener);
		// Runs inside the superclass constructor, before subclass field initializers.
		updateState();
	}

	public void handleChange(ChangeInfo info) {
		fireChanged();
	}

	@Override
	public void dispose() {
		BaseController.getDatabase().removeListener(databaseListener);
		super.dispose();
	}
}
