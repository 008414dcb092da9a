package unnamed;

import com.fensalix.bfolders.base.AppContext;
import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

/**
 * Operation that formats the selected objects 
 * as text, HTML and XML and delivers the result
 */
public class ExportReportOperation extends AbstractJob {
	/**
	 * The selection to export
	 */
	private final SelectionState selection;

	/**
	 * The current mode
	 */
	private FormContext mode = FormContext.DESKTOP;

	/**
	 * Constructor
	 * @param context the application context
	 */
	public ExportReportOperation(AppContext context){
		// The selection is captured at construction, so the export uses the location current then,
		// not when the job runs.
		this.selection = context.getSelectionProvider().getCurrentLocation();
	}
	
	@Override
	protected void runInTransaction(Transaction tx, IProgressMonitor monitor) {
		// Get the selected items
		Object[] items = this.selection.getSelection();
		
		// Initialize strings
		String text = ""; 
		// Per-item text and HTML are appended in selection order. An empty selection gives empty
		// text and an empty body for HtmlHelper.document.
		String html = "";

        // Formats are read once and shared by every item.
        DateFormats user = SettingsBase.getInstance().getFormats();
		// A new writable holder (readOnly false) is created for each item.
		ObjectHolder ops = null;
		// XML is built from the whole array after this loop, not item by item.
		for (Object loop : items) {
			// Create a holder for the item
			ops = new ObjectHolder(this.session, loop, false);
			
			// Create a text formatter
			ReportFormatter formatter 
				= new ReportFormatter(ops, this.session, this.mode);

			// Format the object
			text += formatter.format(loop, user, tx);
			
			// Create an exporter
			HtmlExporter exporter =
				new HtmlExporter(ops, this.session, this.mode);
			
			// Render the HTML
			html += exporter.renderCell(loop, user, tx);
		}
		
		// Generate a HTML page from results
		html = HtmlHelper.document(html);
		
		// Render the object to XML
		String xml = XmlItemSerializer.toXmlString
			(XmlItemSerializer.toXmlDocument(items, tx));

		// Deliver the export result
		session.deliver(new ExportResult(text, html, xml));
	}
}
