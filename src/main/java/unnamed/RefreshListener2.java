package unnamed;

import java.util.EventObject;

class RefreshListener2 implements EventListener2
{
	final DatabaseBinder target;

	RefreshListener2(DatabaseBinder databasebinder)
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
