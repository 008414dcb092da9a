/*
 * Renders a folder and its direct children as an HTML table string. The table has a heading row
 * for the root, then a horizontal-rule separator row, then one row per child. Each row has an
 * image cell and an escaped description cell. The children come from the state's data view within
 * the given transaction.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.db.Transaction;

public class HtmlTableWriter {

	public String toHtml(SelectionState state, Object root, DateFormats formats, Transaction transaction) {
		Object[] children = state.getDataView().getChildren(root, transaction);

		String contents = "";

		// The root row uses a left-aligned TH for its description, so it renders as the heading.
		contents += this.renderRow(root, formats, transaction, true);
		contents += this.renderSeparatorRow();

		for (Object child : children) {
			contents += this.renderRow(child, formats, transaction, false);
		}

		String html = HtmlHelper.element(contents, "TABLE", "Border = \"0px\"", true);
		html += HtmlHelper.lineBreak();
		return html;
	}

	//============================================================================
	//Private API

	private String renderRow(Object item, DateFormats formats, Transaction transaction, boolean isHeading)
	{
		String html = "";
		String description = "";

		// Container nodes show their name, and any other item shows ItemDescriber's text. Both are
		// escaped before they go into the cell.
		if (item instanceof ContainerNode) {
			description = HtmlHelper.escape(((ContainerNode) item).getName());
		} else {
			description = HtmlHelper.escape(ItemDescriber.describe(item, formats, transaction));
		}

		html += HtmlHelper.element(HtmlHelper.image(item, formats, transaction), "TD", true);

		if (isHeading) {
			String descriptionCell = HtmlHelper.element(description, "TH", "Align=\"left\"", true);
			html += descriptionCell;
		} else {
			html += HtmlHelper.element(description, "TD", true);
		}
		String rowTag = HtmlHelper.element(html, "TR", true);
		return rowTag;
	}

	private String renderSeparatorRow()
	{
		String html = "";

		html = HtmlHelper.element("", "HR", false);
		// Colspan 2 makes the rule span both the image column and the description column.
		html = HtmlHelper.element(html, "TD", "Colspan=\"2\"", true);
		html = HtmlHelper.element(html, "TR", true);

		return html;
	}
}
