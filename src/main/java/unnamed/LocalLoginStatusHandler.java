/*
 * Handler enabled only while the database reports a local login; every change notification is
 * passed on through fireChanged.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;

public class LocalLoginStatusHandler extends AbstractDatabaseHandler {
	
	@Override
	public void handleChange(ChangeInfo info) {
		fireChanged();
    }
    
    @Override
    public void updateState() {
        setEnabled(BaseController.getDatabase().isLoggedInLocally());
    }
	
}
