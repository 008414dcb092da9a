/*
 * An item command that also exposes an SWT control, which subclasses supply through getControl.
 */
package unnamed;

import org.eclipse.swt.widgets.Control;

public abstract class ControlBasedView extends ItemCommand {

	protected ControlBasedView(TypedProperty props) {
		super(props);
	}

	public abstract Control getControl();
}
