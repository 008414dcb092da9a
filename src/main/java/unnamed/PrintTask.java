/*
 * Background job that renders printable HTML inside a transaction and hands it to the
 * PrintPageCache under the chosen PrintOption. An item selection renders each object with its own
 * HtmlExporter, while folder contents go through one HtmlTableWriter. Both append to output, which
 * is wrapped as a document before putPage.
 */
package unnamed;

import com.fensalix.bfolders.base.Contextual;
import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

public class PrintTask extends AbstractJob {
	private Contextual context;

	private FormContext viewMode;

	private String output;

	private PrintPageCache callback;

	private PrintOption printOption;

	public PrintTask(Contextual contextual, FormContext viewMode, PrintOption printOption, PrintPageCache callback) {
		this.context = contextual;
		this.viewMode = viewMode;
		this.printOption = printOption;
		this.callback = callback;
		this.output = "";
	}

	@Override
	protected void runInTransaction(Transaction trans, IProgressMonitor monitor) {
		SelectionState selection = this.context.getContext().getCurrentLocation();
		DateFormats dateFormats = AppSettings.getInstance().getFormats();

		// There is no default branch: any other option leaves output empty, so only the HtmlHelper
		// wrapping of an empty string is stored.
		switch (printOption) {
			case PRINT_ITEM_SELECTION:
				printItemSelection(selection, dateFormats, trans);
				break;
			case PRINT_FOLDER_CONTENTS:
				this.printFolderContents(selection, dateFormats, trans);
				break;
		}

		// output is not reset here, so running the same task again would append to and rewrap the
		// earlier result.
		this.output = HtmlHelper.document(this.output);
		this.callback.putPage(printOption, this.output);
	}

	private void printItemSelection(SelectionState selection, DateFormats dateFormats, Transaction trans) {

		Object[] items = selection.getSelection();
		// A null selection means nothing is selected, so every child of the current folder is
		// printed instead.
		if (items == null) {
			items = selection.getDataView().getChildren(selection.getFolder(), trans);
		}
		for (Object stateObj : items) {

			ObjectHolder map;

			map = new ObjectHolder(session, stateObj, false);

			HtmlExporter exporter = new HtmlExporter(map, session, viewMode);

			output += exporter.renderCell(stateObj, dateFormats, trans);
		}
	}

	private void printFolderContents(SelectionState selection, DateFormats dateFormats, Transaction trans) {
		Object folder = selection.getFolder();
		HtmlTableWriter writer = new HtmlTableWriter();
		output += writer.toHtml(selection, folder, dateFormats, trans);
	}
}
