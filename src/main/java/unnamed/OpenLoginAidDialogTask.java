/*
 * Main-window task that, when its work runs, opens a login aid dialog with no parent and hands it
 * the items, the waiting sync result source and the title given at construction.
 */
package unnamed;

import java.util.List;

public class OpenLoginAidDialogTask extends MainWindowTask {
	
	private final String title;
	private final List items;
	private final SyncResultWaiter source;

	public OpenLoginAidDialogTask(List items, SyncResultWaiter source, String title) {
		this.title = title;
		this.items = items;
		this.source = source;
	}
	
	@Override
	protected void doWork() {
		LoginAidDialog view = new LoginAidDialog(null);
		view.setItems(items, source, title);
		view.open();
	}
	
}
