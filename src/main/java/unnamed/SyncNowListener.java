package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SyncNowListener extends SelectionAdapter
{
	final SyncDialog owner;

	SyncNowListener(SyncDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void widgetSelected(SelectionEvent e)
	{
		SyncService service = WorkbenchController.getInstance4().getSyncService();
		service.syncNow();
	}
}
