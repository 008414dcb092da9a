/*
 * Builds a filtered tree with an optional filter bar above a tree laid out in two columns, and
 * keeps the owning dialog for callers. The superclass constructor calls back into createControl,
 * so that override runs before owner is assigned and must not use it.
 */
package unnamed;

import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;

class FilteredTreeWithColumns extends FilteredTree
{
	final MoveItemsDialog owner;

	public FilteredTreeWithColumns(MoveItemsDialog dialog, Composite parent, int treeStyle, PatternFilter filter)
	{
		super(parent, treeStyle, filter,true);
		owner = dialog;
	}

	// Builds the filter controls and a tree with a wide left column and a narrow right column
	@Override
	protected void createControl(Composite parent, int treeStyle)
	{
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		setLayout(layout);
		setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		// The filter bar is built only when the inherited flag asks for it; its two-column grid
		// holds the controls the superclass creates in createFilterControls.
		if (showFilterControls)
		{
			filterComposite = new Composite(this, SWT.BORDER);
			filterComposite.setBackground(getDisplay().getSystemColor(25));
			GridLayout filterLayout = new GridLayout(2, false);
			filterLayout.marginHeight = 0;
			filterLayout.marginWidth = 0;
			filterComposite.setLayout(filterLayout);
			filterComposite.setFont(parent.getFont());

			createFilterControls(filterComposite);
			filterComposite.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		}

		// The tree gets a composite of its own because TreeColumnLayout sizes the columns of the
		// single tree inside the composite it is set on.
		treeComposite = new Composite(this, SWT.NONE);
		treeComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		TreeColumnLayout columnLayout		= new TreeColumnLayout();
		treeComposite.setLayout(columnLayout);
		Tree tree = (Tree)createTreeControl(treeComposite, treeStyle);
        TreeColumn column1 = new TreeColumn(tree, SWT.LEFT);
        TreeColumn column2 = new TreeColumn(tree, SWT.RIGHT);
        // Weights 999 and 1 give nearly all width to the left column: a 500 pixel tree gives it
        // about 499.5 and the right column 0.5, though the left never drops under 20 pixels. The
        // user cannot resize either column.
        columnLayout.setColumnData(column1, new ColumnWeightData(999, 20, false));
        columnLayout.setColumnData(column2, new ColumnWeightData(1, 0, false));
	}
}
