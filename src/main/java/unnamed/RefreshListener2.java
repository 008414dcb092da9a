package unnamed;

import java.util.EventObject;

class RefreshListener2 implements ContainerNodeListener
{
	final DatabaseBinder target;

	RefreshListener2(DatabaseBinder databasebinder)
	{
		target = databasebinder;
	}
	
	@Override
	public void handleChanged(EventObject event)
	{
		target.register();
	}

	@Override
	public void handleRemoved(EventObject eventobject)
	{
	}
}
