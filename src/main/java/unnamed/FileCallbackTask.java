/*
 * Value listener bound to one path. A value change schedules a FindLoginsJob for that path with
 * the waiter, and a refresh only signals the waiter.
 */
package unnamed;

import com.fensalix.bfolders.base.ValueListener;

class FileCallbackTask implements ValueListener
{
	final LoginAidServer owner;

	private final SyncResultWaiter listener;
	private final String path;
	
	FileCallbackTask(LoginAidServer owner, String path, SyncResultWaiter listener)
	{
		this.owner = owner;
		this.path = path;
		this.listener = listener;
	}

	@Override
	public void onValueChanged(Object value)
	{
		FindLoginsJob job = new FindLoginsJob(path,listener);
		job.scheduleNow();
	}

	@Override
	public void onRefresh()
	{
		listener.signal();		
	}
}
