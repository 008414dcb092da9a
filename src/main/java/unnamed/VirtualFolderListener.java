package unnamed;

import java.util.EventObject;

class VirtualFolderListener implements EventListener2
{
	final DatabaseBinder target;

	VirtualFolderListener(DatabaseBinder databasebinder)
	{
		target = databasebinder;
	}
	
	@Override
	public void handleAdded(EventObject event)
	{
		target.register();
	}

	@Override
	public void handleRemoved(EventObject eventobject)
	{
	}
}
