/*
 * Renders one item as an HTML fragment: a one-row table with the item's icon and its name or
 * description in bold. For items that are not containers, the table is followed by each visible
 * field group of the item's form. renderCell builds the form and its groups through members
 * inherited from ItemCollector, then calls renderGroup once per group. renderGroup formats each
 * property and uses replaceNewlines and wrapLongLine for long text and password fields. All markup
 * comes from HtmlHelper, and item text is escaped before any tags are put around it.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.db.Transaction;

import java.util.Iterator;
import java.util.List;

public class HtmlExporter extends ItemCollector
{
	
	/**
	 * Number of value characters kept on the first line of a password field before wrapLongLine
	 * inserts its break.
	 */
	private static int WRAP_WIDTH = 50;

	public HtmlExporter(ObjectHolder result, BaseController controller, FormContext context)
	{
		super(result, controller, context);
	}

	public String renderCell(Object item, DateFormats formats, Transaction txn)
	{
		String result = "";
		String contents = "";
		result = HtmlHelper.element(HtmlHelper.image(item, formats, txn), HtmlHelper.TD, true);
		if(item instanceof ContainerNode)
			contents += HtmlHelper.escape(((ContainerNode) item).getName());
		else
			contents += HtmlHelper.escape(ItemDescriber.describe(item, formats, txn));
		contents = HtmlHelper.element(contents, HtmlHelper.STRONG, true);
		contents = HtmlHelper.element(contents, HtmlHelper.TD, true);
		result += contents;
		result = HtmlHelper.element(result, HtmlHelper.TR, true);
		result = HtmlHelper.element(result, HtmlHelper.TABLE, true);
		// Containers get only the header table. Other items get a form built from the inherited
		// provider and lookup, and hidden groups are dropped before rendering.
		if(!(item instanceof ContainerNode))
		{
			NamedTransactionCommand command = provider.addGroup(txn);
			FormDescriptor form = ExtensionRegistry.find(command.getLabel()).createView(lookup);
			List groups = collect(form, command);
			removeHidden(groups, txn);
			for(Iterator i = groups.iterator() ; i.hasNext() ; )
			{
				FieldGroup group = (FieldGroup)i.next();
				result += renderGroup(group, formats, txn);
			}
		}
		return result;
	}

	private String renderGroup(FieldGroup group, DateFormats formats, Transaction txn)
	{
		String result = "";
		if(group.header != null)
		{
			result += ItemDescriber.SEPARATOR;
			result += HtmlHelper.escape(group.header.label);
			result += HtmlHelper.lineBreak();
			result += HtmlHelper.element("", HtmlHelper.HR, false);
		}
		for(Iterator i = group.entries.iterator() ; i.hasNext() ; )
		{
			ProviderPair propertyEntry = (ProviderPair)i.next();
			TypedProperty property = propertyEntry.provider;
			String propertyValue = property.formatValue(txn, this.rootKey, formats);
			
			FieldDisplay displayInfo = new FieldDisplay();
			fillDisplayInfo(displayInfo, property, txn);
			result += ItemDescriber.SEPARATOR;
			String text = HtmlHelper.escape(propertyValue);
			// The label prefix appears only when the field is enabled and has a non-empty display
			// name; otherwise the value stands alone on its line.
			if(displayInfo.enabled && displayInfo.displayName != null && displayInfo.displayName.length() > 0)
				result += HtmlHelper.escape(displayInfo.displayName) + ": ";
			// Newlines become line breaks only after escaping, so the inserted BR tags are not
			// escaped themselves.
			if(displayInfo.fieldType.equals(FieldDataType.LONG_TEXT))
				text = replaceNewlines(text);
			switch(displayInfo.validator)
			{
				case EMPHASIZED:
					text = HtmlHelper.element(text, HtmlHelper.EM, true);
					break;

				case STRONG:
					text = HtmlHelper.element(text, HtmlHelper.STRONG, true);
					break;
			}
			// Password text is wrapped after any EM or STRONG tags are added. wrapLongLine finds
			// the escaped value inside the tagged text, so those tags do not shift the break.
			if(displayInfo.fieldType.equals(FieldDataType.PASSWORD))
			{
				text = wrapLongLine(text, propertyValue);
				String attrs = "face=\"DejaVu Sans Mono\" size=\"3\"";
				text = HtmlHelper.element(text, HtmlHelper.FONT, attrs, true);
			}
			result += text;
			result += HtmlHelper.lineBreak();
		}
		result += HtmlHelper.lineBreak();
		return result;
	}

	private String wrapLongLine(String line, String value)
	{
		StringBuilder builder = new StringBuilder(line);
		// Only values longer than 51 characters get a break, and only one: a 120 character value
		// gets a single break after its 50th character, and a 51 character value gets none.
		if(value.length() > WRAP_WIDTH + 1)
		{
			// break after the first WRAP_WIDTH characters of the value, not inside an entity or tag
			builder.insert(line.indexOf(HtmlHelper.escape(value)) + HtmlHelper.escape(value.substring(0, WRAP_WIDTH)).length(), HtmlHelper.lineBreak());
		}
		return builder.toString();
	}

	private String replaceNewlines(String line)
	{
		StringBuilder builder = new StringBuilder(line);
		int n = -1;
		// A negative start index counts as 0. After each replacement n moves past the inserted
		// break, so for "a\nb" the one newline is replaced and the next search begins after the
		// new tag.
		while((n = builder.indexOf("\n", n)) > -1)
		{
			builder.replace(n, n+1, HtmlHelper.lineBreak());
			n += HtmlHelper.lineBreak().length();
		}
		
		return builder.toString();
	}

}
