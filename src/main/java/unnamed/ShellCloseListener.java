package unnamed;

import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;

class ShellCloseListener extends ShellAdapter
{
	final SyncDialog owner;

	ShellCloseListener(SyncDialog owner)
	{
		this.owner = owner;
	}

	public void shellClosed(ShellEvent e)
	{
		// Veto the close and let the dialog handle it.
		e.doit = false;

		// The shell's own close is always cancelled; closing goes through closeActiveDialog.
		owner.closeActiveDialog();
	}
}
