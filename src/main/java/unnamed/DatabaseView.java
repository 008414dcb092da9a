package unnamed;

import org.eclipse.swt.widgets.Shell;

/**
 * A window showing the unlock pane: packed when the pane changes its
 * layout (ShellPackListener), closed once the database is open (ViewCloseTask).
 */
interface DatabaseView
{
	void close();

	Shell getShell();
}
