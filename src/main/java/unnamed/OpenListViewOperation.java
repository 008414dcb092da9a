package unnamed;

import java.util.List;

public class OpenListViewOperation extends MainWindowTask {
	
	private final String title;
	private final List items;
	private final SyncResultWaiter source;

	public OpenListViewOperation(List items, SyncResultWaiter source, String title) {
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
