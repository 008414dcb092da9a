/*
 * A dialog for importing a delimited text file. The user picks an item type and a charset, sees
 * rows gathered from the file in a table, and maps each column to a field of the chosen type
 * through a combo in the table's top row. configure must be called before the dialog is created,
 * because create builds the widgets, sets the defaults and at once reads the preview from filePath
 * using the current format and charset. populateTable tears down and rebuilds the columns, rows,
 * combos and editors on each read, and okPressed collects one field per column in column order.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class DsvImportSettingsDialog extends BannerDialog {

	/**
	 * Used only as the starting capacity of the preview row list; it limits nothing.
	 */
	private final static int INITIAL_COLUMN_COUNT = 5;

	/**
	 * One ComboViewer per preview column, in column order, so index i holds the mapping for column
	 * i.
	 */
	private ArrayList mappingCombos = new ArrayList();
	/**
	 * Table editors that place each mapping combo in the top row; they are kept so the next
	 * rebuild can dispose them.
	 */
	private ArrayList mappingEditors = new ArrayList();
	private Table fieldTable;
	private ComboViewer charsetCombo;
	private ComboViewer itemTypeCombo;
	/**
	 * Null until OK is first pressed; after that it holds one entry per column, with null for
	 * unmapped columns.
	 */
	private ArrayList selectedFields;

	protected String itemTypeName;
	Charset charset;

	private ImportFormat format;
	private String filePath;

	public DsvImportSettingsDialog(Shell shell) {
		super(shell);
		setShellStyle(SWT.CLOSE | SWT.RESIZE);
		setHelpAvailable(false);
	}

	/**
	 * Lays out a four-column grid: the item type label and combo and the charset label and combo
	 * fill one row, while the help link, the mapping label and the table each span all four
	 * columns.
	 */
	protected Control createDialogArea(Composite parent) {
		setMessage(Messages
				.getMessage("dsvImportSettingsDialog.dialogArea.message"));
		setTitle(Messages
				.getMessage("dsvImportSettingsDialog.dialogArea.title"));
		Composite dialogArea = (Composite) super.createDialogArea(parent);
		Composite composite = new Composite(dialogArea, SWT.NONE);
		composite.setLayout(new GridLayout(4, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		{
			Label label = new Label(composite, SWT.NONE);
			label.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false,
					1, 1));
			label.setText(Messages
					.getMessage("dsvImportSettingsDialog.itemType"));
		}

		itemTypeCombo = new ComboViewer(composite, SWT.READ_ONLY);
		itemTypeCombo
				.addSelectionChangedListener(new NameSelectionListener(this));
		{
			Combo combo = itemTypeCombo.getCombo();
			combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false,
					1, 1));
		}
		itemTypeCombo.setLabelProvider(new LocalizedLabelProvider());
		itemTypeCombo.setContentProvider(new ItemTypeContentProvider());
		// charset selection
		{
			Label charsetLabel = new Label(composite, SWT.NONE);
			charsetLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
					false, false, 1, 1));
			charsetLabel.setText(String.format("%s:", Messages
					.getMessage("charsetDialog.dialogArea.title")));
		}
		charsetCombo = new ComboViewer(composite, SWT.READ_ONLY);
		charsetCombo
				.addSelectionChangedListener(new ImportCharsetSelectionListener(this));
		charsetCombo.getCombo().setLayoutData(
				new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		charsetCombo.setLabelProvider(new LabelProvider());
		charsetCombo.setContentProvider(new ArrayContentProvider());

		{
			Link helpLink = new Link(composite, SWT.NONE);
			helpLink.addSelectionListener(new CharsetHelpLinkListener(this));
			helpLink.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false,
					false, 4, 1));
			helpLink.setText(String.format("<a>%s</a>",
					Messages.getMessage("charset.encodingInfo")));

		}

		// field mapping
		{
			Label fieldMappingLabel = new Label(composite, SWT.NONE);
			fieldMappingLabel.setLayoutData(new GridData(SWT.BEGINNING,
					SWT.CENTER, false, false, 4, 1));
			fieldMappingLabel.setText(String.format("%s:", Messages
					.getMessage("dsvImportSettingsDialog.fieldMapping")));
		}

		fieldTable = new Table(composite, SWT.BORDER | SWT.FULL_SELECTION);
		fieldTable
				.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 4, 1));
		fieldTable.setLinesVisible(true);

		applyDialogFont(composite);
		return dialogArea;
	}

	/**
	 * The height is 216 vertical dialog units and the width is the height times 1.618, truncated;
	 * for example, 400 px high gives 647 px wide.
	 */
	protected Point getInitialSize() {
		int height = convertVerticalDLUsToPixels(216);
		return new Point((int) (height * 1.618f), height);
	}

	public void configure(String filePath, ImportFormat format) {
		this.filePath = filePath;
		this.format = format;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.window.Window#create()
	 */
	public void create() {
		// The order matters: the combos exist only after super.create, and readPreview needs the
		// default charset set by initDefaults.
		super.create();
		initDefaults();
		readPreview();
	}

	private void initDefaults() {
		// The first supported type is the default, and the mapping combos list that type's fields.
		itemTypeName = CsvImporter.SUPPORTED_TYPES[0];
		charset = Charset.forName("UTF-8");
		itemTypeCombo.setInput(new Object());
		itemTypeCombo.setSelection(new StructuredSelection(itemTypeName));
		// Offers every charset available to the running JVM, and the true argument reveals the
		// selected UTF-8 entry.
		charsetCombo.setInput(Charset.availableCharsets().values());
		charsetCombo.setSelection(new StructuredSelection(charset), true);
	}

	final void readPreview() {
		// Any format other than CSV is read with DelimitedReader.
		RecordReader importer = format == ImportFormat.CSV ? new CsvReader()
				: new DelimitedReader();
		try {
			// If the path is null or cannot be opened, the exception goes to the controller and
			// the table keeps its previous contents.
			FileInputStream stream = new FileInputStream(filePath);
			InputStreamReader input = new InputStreamReader(stream, charset);
			try {
				ArrayList preferredRows = new ArrayList(INITIAL_COLUMN_COUNT);
				importer.read(input, new LimitedCollector(this, preferredRows));
				populateTable(preferredRows);
			} finally {
				input.close();
			}
		} catch (Exception e) {
			WorkbenchController.getInstance4().handleException(e);
		}

	}

	/**
	 * The old combos, editors and columns are disposed first, so reading again does not stack
	 * widgets.
	 */
	private void populateTable(ArrayList preferredRows) {
		fieldTable.removeAll();
		for (Iterator i = mappingCombos.iterator(); i.hasNext();) {
			((ComboViewer) i.next()).getCombo().dispose();
		}
		mappingCombos.clear();
		for (Iterator i = mappingEditors.iterator(); i.hasNext();) {
			((TableEditor) i.next()).dispose();
		}
		mappingEditors.clear();
		for (TableColumn c : fieldTable.getColumns()) {
			c.dispose();
		}

		// The column count is the widest row, so shorter rows leave empty cells; with no rows the
		// table stays empty and has no mapping combos.
		final int COLUMN_COUNT = maxColumnCount(preferredRows);
		if (COLUMN_COUNT == 0) {
			return;
		}
		for (int i = 0; i < COLUMN_COUNT; ++i) {
			TableColumn column = new TableColumn(fieldTable, SWT.NONE);
			column.setWidth(convertHorizontalDLUsToPixels(67));
		}
		// One extra row is added: row 0 holds the mapping combos and rows 1 to n hold the data.
		// For example, three preview rows of up to four values give four columns and four table
		// rows.
		final int ROW_COUNT = preferredRows.size() + 1;
		for (int i = 0; i < ROW_COUNT; ++i) {
			new TableItem(fieldTable, SWT.NONE);
		}
		TableItem[] rows = fieldTable.getItems();
		TableItem headerRow = rows[0];
		for (int i = 0; i < COLUMN_COUNT; ++i) {
			TableEditor combEd = new TableEditor(fieldTable);
            combEd.grabHorizontal = true;
			mappingEditors.add(combEd);
			ComboViewer combo = new ComboViewer(fieldTable);
			mappingCombos.add(combo);
			configureFieldCombo(combo);
			// Each combo is bound to cell i of the header row, so it lines up with the data column
			// below it.
			combEd.setEditor(combo.getCombo(), headerRow, i);
		}
		// Table row i shows preview row i-1.
		for (int i = 1; i < rows.length; ++i) {
			ArrayList entries = (ArrayList) preferredRows.get(i - 1);
			for (int j = 0; j < entries.size(); ++j) {
				rows[i].setText(j, (String) entries.get(j));
			}
		}
	}

	/**
	 * The input is the form descriptor of the item type at rebuild time, so the combos offer that
	 * type's fields.
	 */
	private void configureFieldCombo(ComboViewer combo) {
		combo.setContentProvider(new ItemContentProvider(this));
		combo.setLabelProvider(new NameLabelProvider(this));
		combo
				.setInput(ExtensionRegistry.find(getItemTypeName()).createView(
						FormContext.DESKTOP));
	}

	/**
	 * Returns 0 for an empty list.
	 */
	private int maxColumnCount(ArrayList rows) {
		int max = 0;
		for (Iterator i = rows.iterator(); i.hasNext();) {
			ArrayList row = (ArrayList) i.next();
			if (row.size() > max) {
				max = row.size();
			}
		}
		return max;
	}

	public ArrayList getSelectedFields() {
		return selectedFields;
	}

	protected void okPressed() {
		// Rebuilt on every OK press, one entry per combo in column order, so a rejected attempt
		// still leaves this list filled.
		selectedFields = new ArrayList<Object>(mappingCombos.size());
		boolean allFieldsNone = true;
		for (Iterator iter = mappingCombos.iterator(); iter.hasNext();) {
			ComboViewer combo = (ComboViewer) iter.next();
			IStructuredSelection selection = (IStructuredSelection) combo
					.getSelection();
			final AbstractEntry selectedField = (AbstractEntry) selection
					.getFirstElement();
			selectedFields.add(selectedField);
			if (selectedField != null) {
				allFieldsNone = false;
			}
		}
		// At least one mapped column closes the dialog; otherwise an error is shown and the dialog
		// stays open, which always happens when the table has no columns.
		if (!allFieldsNone) {
			super.okPressed();
		} else {
			// show warning dialog
			MessageDialog
					.openError(
							getShell(),
							Messages.getMessage("dsvImportSettingsDialog.fieldMapping"),
							Messages
									.getMessage("dsvImportSettingsDialog.fieldMappingDialog.message"));
		}

	}

	public String getItemTypeName() {
		return itemTypeName;
	}

	public Charset getCharset() {
		return charset;
	}
}
