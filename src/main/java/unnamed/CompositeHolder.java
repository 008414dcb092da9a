package unnamed;

import org.eclipse.swt.widgets.Composite;

class CompositeHolder extends ControlHolder {
	Composite control;
}
