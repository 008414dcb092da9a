package unnamed;

/**
 * Asks the binder to check the current location again after it changed.
 */
class CloseRunnable implements Runnable
{
	final SessionListener owner;

	CloseRunnable(SessionListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.owner.register();
	}
}
