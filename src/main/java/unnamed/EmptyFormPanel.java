/*
 * Placeholder panel that shows one centered label saying either that no item or that several items
 * are selected. The text is chosen once at construction; refresh and populate do nothing, so it
 * never changes afterwards.
 */
package unnamed;

import com.fensalix.db.Transaction;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class EmptyFormPanel extends BindingPanel {

	private Label label = null;

	public EmptyFormPanel(Composite parent, SelectionState selection) {
		super(parent, SWT.NONE);
		initialize(selection);
	}

	private void initialize(SelectionState selection) {
		GridData gridData = new org.eclipse.swt.layout.GridData();
		// Grabbing space in both directions with centered alignment keeps the label in the middle
		// of the panel as it resizes.
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = org.eclipse.swt.layout.GridData.CENTER;
		gridData.grabExcessVerticalSpace = true;
		GridLayout gridLayout = new org.eclipse.swt.layout.GridLayout();
		gridLayout.numColumns = 1;
		this.setLayout(gridLayout);
		this.setBackground(Colors.getBackground());
		this.setSize(new org.eclipse.swt.graphics.Point(250, 184));
		this.label = new Label(this, SWT.NONE);
		// A null result from getSelection selects the no-item text; any non-null result, however
		// many entries it has, selects the multiple-items text.
		if (selection.getSelection() == null) {
			this.label.setText(Messages.getMessage("emptyForm.noItemSelected"));
		} else {
			this.label.setText(Messages.getMessage("emptyForm.multipleItemsSelected"));
		}
		this.label.setBackground(Colors.getBackground());
		this.label.setLayoutData(gridData);
		this.label.setFont(AppFonts.getDialogFont());
	}

	@Override
	public void refresh() {
	}

	@Override
	public void populate(SelectionState selection, Transaction txn) {
	}
}
