package unnamed;

/**
 * Selected items or a folder formatted as plain text, HTML and XML,
 * to be put on the clipboard.
 */
public class ExportResult {
	/**
	 * All three forms are fixed at construction.
	 */
	public final String text;
	public final String html;
	public final String xml;

	public ExportResult(String text, String html, String xml) {
		this.text = text;
		this.html = html;
		this.xml = xml;
	}
}
