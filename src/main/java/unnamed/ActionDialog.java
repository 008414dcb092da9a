/*
 * Banner dialog base that reports cancel by default; subclasses supply the execute step.
 */
package unnamed;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public abstract class ActionDialog
	extends BannerDialog
{
	protected ActionDialog( Shell shell )
	{
		super( shell );
		setReturnCode( Window.CANCEL );
	}

	public abstract void execute();

}
