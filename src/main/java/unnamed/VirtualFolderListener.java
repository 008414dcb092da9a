/*
 * Calls the binder's register whenever a container node it listens to changes; removal events are
 * ignored.
 */
package unnamed;

import java.util.EventObject;

class VirtualFolderListener implements ContainerNodeListener
{
	final DatabaseBinder target;

	VirtualFolderListener(DatabaseBinder databasebinder)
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
