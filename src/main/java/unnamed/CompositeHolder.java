/*
 * A field display that also carries the SWT composite holding its widgets.
 */
package unnamed;

import org.eclipse.swt.widgets.Composite;

class CompositeHolder extends FieldDisplay {
	Composite composite;
}
