package unnamed;

import com.fensalix.bfolders.base.BaseController;

/**
 * Passes location changes of the navigator on to the "location" source.
 */
class EventForwarder implements LocationChangeListener
{
	final LocationSourceProvider owner;

	EventForwarder(LocationSourceProvider owner)
	{
		this.owner = owner;
	}

	@Override
	public void onLocationChanged(LocationChangeEvent event)
	{
		// The notifier is queued for the UI rather than run inside this listener call.
		BaseController.getInstance().enqueueUi(new LocationChangeNotifier(this, event));
	}
}
