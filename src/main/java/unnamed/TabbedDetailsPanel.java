/*
 * Builds an item form's editor controls inside a binding panel, either as a tab folder with one
 * tab per section or as one two-column grid in which sections are set apart by spacers and
 * headers. populate must run first: it resolves the form descriptor for the bound group, collects
 * and filters the sections, picks the layout and adds each section in order. Subclasses create
 * each field's control through createEditor. The first control of each section is kept, as tab
 * data or as panel data, so focusFirstControl and activate can focus it later.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.Application;
import com.fensalix.db.Transaction;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * Builds the controls for the sections of a form, either as tabs or as one
 * two column grid with section headers.
 */
public abstract class TabbedDetailsPanel extends ItemCollector {

	/**
	 * Number of columns in the form layout.
	 */
	protected static final int MAX_COLUMNS = 2;

	/**
	 * Set by populate before any section is added; addSection and focusFirstControl both branch on
	 * it.
	 */
	private boolean tabbed;

	private BindingPanel parentComposite;

	/**
	 * Created only in tabbed mode and null otherwise, which is why dispose checks it.
	 */
	private TabFolder tabFolder;

	/**
	 * Attached to field controls only in read-only mode, and only when it is not null.
	 */
	private Menu contextMenu;
	
	public TabbedDetailsPanel(BindingPanel parent, boolean readOnly, Menu contextMenu ) {
		// The form context is always DESKTOP, and the controller is the workbench singleton.
		super(parent.getBinding(), WorkbenchController.getInstance4(), FormContext.DESKTOP );
		this.parentComposite = parent;
		this.readOnly = readOnly;
		this.contextMenu = contextMenu;
	}

	/**
	 * Custom subclasses would override this to intercept building controls for
	 * fields.
	 */
	protected abstract Control createEditor(ProviderPair provider, Composite parent, Transaction context );


	public void populate(SelectionState location, Transaction context) {

		// The filter is updated for the new location before the sections are collected.
		updateFilter(location);
		
		// The group's label is used as the key to find the extension that supplies the form
		// descriptor.
		NamedTransactionCommand formPrototype = parentComposite.getBinding().addGroup(context);
		FormDescriptor fd = ExtensionRegistry.find(formPrototype
				.getLabel())
				.createView(FormContext.DESKTOP);
		List list = collect( fd, formPrototype );
		
		// Hidden sections are removed before the tab decision, so the size check below counts only
		// the sections that remain.
		removeHidden( list, context );

		// Example: setting on, read-only, three sections gives tabs. A single section gives the
		// grid even with the setting on, and an editable panel always uses the grid.
		tabbed = AppSettings.getInstance2().isUseTabbedLayoutInEditMode() && readOnly && list.size() > 1;

		if (tabbed) {
			// A one-column layout lets the tab folder take the whole panel.
			parentComposite.setLayout(new GridLayout());
			tabFolder = new TabFolder(parentComposite, SWT.NONE);

			// The background is set only on Cocoa or GTK, for both the folder and the panel.
			if ( Application.IS_COCOA || Application.IS_GTK ) {
				tabFolder.setBackground(Colors.getBackground());
				tabFolder.setBackgroundMode(SWT.INHERIT_DEFAULT);
			}

			tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			tabFolder.addSelectionListener(new TabSelectionListener(
					this));

			if ( Application.IS_COCOA || Application.IS_GTK ) {
				parentComposite.setBackground(Colors.getBackground());
				parentComposite.setBackgroundMode(SWT.INHERIT_DEFAULT);
			}

		} else {
			GridLayout layout = new GridLayout();
			// The grid has MAX_COLUMNS columns with 10 pixels between them.
			layout.numColumns = MAX_COLUMNS;
			layout.horizontalSpacing = 10;
			parentComposite.setLayout(layout);

			// Only an editable panel gets the explicit background, but both modes make children
			// inherit it.
			if ( !readOnly ) {
				parentComposite.setBackground(Colors.getBackground());
			}
			parentComposite.setBackgroundMode(SWT.INHERIT_DEFAULT);
		}

		for (int i = 0; i < list.size(); i++) {
			FieldGroup section = (FieldGroup) list.get(i);
			// Only the first section is initial: it gets no spacer before its header, and its
			// first control is recorded for focus.
			boolean initial = i == 0;  
			addSection(section, initial, fd, context );		
		}
	}

	private void addSection(FieldGroup section, boolean initial, FormDescriptor fd, Transaction context ) {
		if (tabbed) {
			TabItem tab = new TabItem(tabFolder, SWT.NONE);
			// A form-level section takes the form descriptor's label and icon, and any other
			// section takes its header's; a missing icon leaves the tab without an image.
			if (section.isFormLevel()) {
				tab.setText(fd.label);
				Image icon = ItemImages.getImage(fd.kind);
				if ( icon != null ) {
					tab.setImage(icon);
				}
			} else {
				tab.setText(section.header.label);
				Image icon = ItemImages.getImage(section.header.kind);
				if ( icon != null ) {
					tab.setImage(icon);
				}
			}
			Composite group = new Composite(tabFolder, SWT.NONE);
			if ( Application.IS_COCOA || Application.IS_GTK ) {
				group.setBackground(Colors.getBackground());
				group.setBackgroundMode(SWT.INHERIT_DEFAULT);
			}
			tab.setControl(group);
			GridLayout layout = new GridLayout();
			layout.numColumns = MAX_COLUMNS;
			layout.horizontalSpacing = 10;
			group.setLayout(layout);

			// The tab keeps its section's first control as data, for focusFirstControl.
			tab.setData(createSectionControls(section, group, context ));
		} else {

			boolean groupHeader = false;
			// Read-only shows a header for every section that is not form-level, while editable
			// also needs the header's showHeader flag.
			if (readOnly) {
				groupHeader = !section.isFormLevel();
			} else {
				groupHeader = !section.isFormLevel() && section.header.showHeader;
			}

			// A spacer goes before each header except the first section's, separating it from the
			// previous section.
			if (groupHeader && !initial) {
				addSpacer(parentComposite);
			}

			if (groupHeader) {
				addHeader(section.header, parentComposite);
			}
			Control focus = createSectionControls(section, parentComposite, context );
			// Only the first section's control is stored on the panel, so later sections never
			// replace the focus target.
			if ( initial ) {
				parentComposite.setData(focus);
			}
		}
	}

	final void focusFirstControl() {
		Control focus = null;
		if (tabbed) {
			// In tabbed mode, focus goes to the first control of the currently selected tab.
			TabItem item = tabFolder.getItem(tabFolder.getSelectionIndex());
			focus = (Control) item.getData();
		} else {
			focus = (Control) parentComposite.getData();
		}
		// The target is null when the section produced no controls, and then focus is left
		// unchanged.
		if (focus != null) {
			focus.setFocus();
		}
	}

	/**
	 * Creates one control per entry in order and returns the first one, or null for an empty
	 * section.
	 */
	private Control createSectionControls(FieldGroup section, Composite group,
			Transaction context ) {
		Control focus = null;
		for (Iterator j = section.entries.iterator(); j.hasNext();) {
			ProviderPair provider = (ProviderPair) j.next();
			Control formControl = createEditor(provider, group, context );
			if (focus == null) {
				focus = formControl;
			}
			// In read-only mode with a menu, every control gets the shared context menu and a
			// listener that reacts to menu detection.
			if (readOnly && contextMenu != null) {
				formControl.setMenu(contextMenu);
				formControl.addMenuDetectListener(new FocusOnMenuDetectListener(
						this));
			}
		}
		return focus;
	}

	/**
	 * Adds a label with the header text and icon spanning both columns, followed by a horizontal
	 * separator that also spans both.
	 */
	private void addHeader(NotesFieldDescriptor header, Composite parent) {
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		data.horizontalSpan = MAX_COLUMNS;

		CLabel label = new CLabel(parent, SWT.NONE);
		label.setText(header.label);
		label.setLayoutData(data);
		if (!readOnly) {
			// Only editable forms set the header's foreground color.
			label.setForeground(ColorScheme.defaultForeground());
		}

		Image icon = ItemImages.getImage(header.kind);
		if ( icon != null ) {
			label.setImage(icon);
		}

		Label separator = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		separator.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING,
				true, false, MAX_COLUMNS, 1));
	}

	private void addSpacer(Composite parent) {
		// An empty label 10 pixels high spanning both columns, used as vertical space between
		// sections.
		Label separator = new Label(parent, SWT.NONE);
		GridData layoutData = new GridData(GridData.FILL, GridData.BEGINNING,
				true, false, MAX_COLUMNS, 1);
		layoutData.heightHint = 10;
		separator.setLayoutData(layoutData);
	}

	public void activate() {
		focusFirstControl();
	}

	public void dispose() {
		// Only the tab folder is disposed here; grid-mode controls remain children of the panel.
		if (tabFolder != null) {
			tabFolder.dispose();
		}
	}

	/**
	 * Create a text area component.
	 */
	protected StyledText createTextArea(Composite parent) {
		// The text area has a border, a vertical scroll bar, 3-pixel side margins, the dialog font
		// and the app's colors.
		StyledText box = new StyledText(parent, SWT.BORDER | SWT.V_SCROLL);
		box.setRightMargin(3);
		box.setLeftMargin(3);
		box.setFont(AppFonts.getDialogFont());
		box.setBackground(Colors.getBackground());
		box.setForeground(ColorScheme.defaultForeground());
		return box;
	}
}
