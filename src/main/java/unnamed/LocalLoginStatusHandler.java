package unnamed;

import com.fensalix.bfolders.base.BaseController;

public class LocalLoginStatusHandler extends AbstractObservable {
	
	@Override
	public void handleChange(ChangeInfo info) {
		registry.refresh();
    }
    
    @Override
    public void updateState() {
        setEnabled(BaseController.getDatabase().isLoggedInLocally());
    }
	
}
