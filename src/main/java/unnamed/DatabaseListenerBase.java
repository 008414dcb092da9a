/*
 * Base for refreshable objects that registers a SessionRefreshListener with the shared database
 * when constructed. refresh removes that same listener again. Subclasses supply refresh2 and
 * update.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.db.IDatabaseListener;

public abstract class DatabaseListenerBase implements Refreshable {

	IDatabaseListener listener = new SessionRefreshListener(this);

	public DatabaseListenerBase() {
		BaseController.getDatabase().addListener(listener);
	}

	protected void onChange() {
	}

	protected abstract void refresh2();

	public abstract void update();

	@Override
	public void refresh() {
		BaseController.getDatabase().removeListener(listener);
	}

}
