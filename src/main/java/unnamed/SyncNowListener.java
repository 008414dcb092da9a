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
		SyncController service = owner.getSyncService();
		service.copyListeners();
	}
}
