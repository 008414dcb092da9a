/*
 * Value listener for one browser login. A value change queues a SaveLoginPrompt through asyncExec,
 * while a refresh only signals the waiter; neither callback reads the value.
 */
package unnamed;

import com.fensalix.bfolders.base.ValueListener;

class SaveLoginCallback implements ValueListener
{
	final LoginAidServer owner;

	private final SyncResultWaiter listener;
	private final BrowserLogin item;
	
	SaveLoginCallback(LoginAidServer owner, BrowserLogin item, SyncResultWaiter listener)
	{
		this.owner = owner;
		this.item = item;
		this.listener = listener;
	}

	@Override
	public void onValueChanged(Object value)
	{
		Runnable r = new SaveLoginPrompt(item,listener);
		WorkbenchController.getInstance4().asyncExec(r);
	}

	@Override
	public void onRefresh()
	{
		listener.signal();		
	}
}
