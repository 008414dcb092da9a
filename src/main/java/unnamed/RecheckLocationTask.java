package unnamed;

/**
 * Asks the binder to check the current location again after it changed.
 */
class RecheckLocationTask implements Runnable
{
	final SessionListener owner;

	RecheckLocationTask(SessionListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// Registering again makes the binder check the new location.
		owner.owner.register();
	}
}
