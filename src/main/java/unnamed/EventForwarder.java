package unnamed;

import com.fensalix.bfolders.base.BaseController;

/**
 * Passes location changes of the navigator on to the "location" source.
 */
class EventForwarder implements ItemListener
{
	final LocationSourceProvider owner;

	EventForwarder(LocationSourceProvider owner)
	{
		this.owner = owner;
	}

	@Override
	public void onItem(LocationChangeEvent event)
	{
		BaseController.getInstance().enqueueUi(new LocationChangeNotifier(this, event));
	}
}
