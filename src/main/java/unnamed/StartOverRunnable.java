package unnamed;

/**
 * After too many failed logins: deletes the database and starts over.
 */
class StartOverRunnable implements Runnable
{
	final LoginRunnable owner;

	StartOverRunnable(LoginRunnable owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// The counter is reset before the view reloads, so the reloaded view starts counting
		// attempts from zero.
		owner.session.setAttemptCount(0);
		owner.session.reloadView();
	}
}
