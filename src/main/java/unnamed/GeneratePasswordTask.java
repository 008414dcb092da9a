/*
 * Shows a password generator dialog; on OK it schedules a SyncOperation for a BrowserLogin built
 * from the source and the chosen password.
 */
package unnamed;

import org.eclipse.jface.window.Window;

public class GeneratePasswordTask extends MainWindowTask
{
	private final SyncResultWaiter callback;
	private final String source;

	public GeneratePasswordTask(String packageDir, SyncResultWaiter callback)
	{
		this.callback = callback;
		source = packageDir;
	}

	@Override
	protected void doWork()
	{
		PasswordGeneratorDialog dialog = new PasswordGeneratorDialog(null);
		if(dialog.open() == Window.OK) {
			String password = dialog.getPassword();
			final BrowserLogin importSource = new BrowserLogin(source, "", password);
			(new SyncOperation(importSource,callback)).scheduleNow();
		}
		else {
			// On cancel no operation is scheduled, so the waiter is signalled here instead.
			callback.signal();
		}
	}
}
