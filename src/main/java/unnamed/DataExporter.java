/*
 * Builds one text export of the whole database as a series of CSV sections, one per item type,
 * each preceded by a plain heading line. exportAll calls the per-type exporters in a fixed order;
 * each writes a header row, queries the items of its type from the folders root and writes one row
 * per item. Every field goes through quoteCsv, dates are formatted with the DateFormats given to
 * the constructor, and the last column of each row is the item's folder path, built by walking
 * parent links up to the root. The whole export is built in memory and returned as one String.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.Transaction;
import com.fensalix.db.UniqueID;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class DataExporter {

	/**
	 * Every field is wrapped in QUOTE, and each QUOTE inside it is replaced by ESCAPED_QUOTE, the
	 * doubled form that CSV readers turn back into a single quote.
	 */
	private static final CharSequence QUOTE = "\""; //$NON-NLS-1$
	private static final CharSequence ESCAPED_QUOTE = "\"\""; //$NON-NLS-1$

	/**
	 * Supplies dateFormat and timeFormat for the date columns, and is passed to the describers
	 * that produce folder names and task context labels.
	 */
	DateFormats dataView;
	/**
	 * Gives each item's parent folder for the Folder column and drives the upward walk in
	 * folderPath.
	 */
	FolderTreeProvider folderAccessor = ElementKind.FOLDER_NAVIGATOR;
	public DataExporter(DateFormats dataView) {
		this.dataView = dataView;
	}

	/**
	 * Section order is fixed: contacts, credit cards, logins, bookmarks, notes, cards, tasks,
	 * journal. Each section string ends with a newline, after its header or its last row, so every
	 * heading starts on a new line. A type with no items still gets its heading and header row.
	 */
	public String exportAll(Transaction transaction) {
		StringBuffer result;

		result = new StringBuffer();
		result.append("Contacts:\n"); //$NON-NLS-1$
		result.append(exportContacts(transaction));

		result.append("Credit cards:\n"); //$NON-NLS-1$
		result.append(exportCreditCards(transaction));

		result.append("Logins:\n"); //$NON-NLS-1$
		result.append(exportLogins(transaction));

		result.append("Bookmarks:\n"); //$NON-NLS-1$
		result.append(exportBookmarks(transaction));

		result.append("Notes:\n"); //$NON-NLS-1$
		result.append(exportNotes(transaction));

		result.append("Cards:\n"); //$NON-NLS-1$
		result.append(exportCards(transaction));

		result.append("Tasks:\n"); //$NON-NLS-1$
		result.append(exportTasks(transaction));

		result.append("Journal entries:\n"); //$NON-NLS-1$
		result.append(exportJournal(transaction));

		return result.toString();
	}

	/**
	 * Each row has 23 fields to match the 23 header names: title, ten label/value pairs, note and
	 * folder.
	 */
	private String exportCards(Transaction transaction) {
		StringBuffer result;
		Object item;

		result = new StringBuffer();
		result.append("Title, Label 1, Value 1, Label 2, Value 2, Label 3, Value 3, Label 4, Value 4, "); //$NON-NLS-1$
		result.append("Label 5, Value 5, Label 6, Value 6, Label 7, Value 7, Label 8, Value 8, "); //$NON-NLS-1$
		result.append("Label 9, Value 9, Label 10, Value 10, "); //$NON-NLS-1$
		result.append("Note, Folder\n"); //$NON-NLS-1$

		for(Iterator items = queryItems("jla:Card", transaction).iterator(); //$NON-NLS-1$
				items.hasNext() ;) {
			item = items.next();
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:title"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			// The comma after each pair also separates the tenth pair from the note field.
			for(int i=1 ;i<=10; i++) {
				appendCustomFields(item, result, String.valueOf(i), transaction);
				result.append(","); //$NON-NLS-1$
			}

			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:note"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(folderPath(folderAccessor.getParentOf(item, transaction), transaction)));
			result.append('\n');
		}

		return result.toString();
	}

	/**
	 * Writes the label/value pair for slot i: the label comes from "jlal:"+i and the value from
	 * "jlas:"+i. For example, i = "3" reads jlal:3 and then jlas:3, giving two quoted fields
	 * joined by one comma. The caller adds the comma that follows the pair.
	 */
	private void appendCustomFields(Object item, StringBuffer result, String i, Transaction transaction) {
		result.append(quoteCsv(transaction.getPropertyAsText(item, "jlal:"+i))); //$NON-NLS-1$
		result.append(","); //$NON-NLS-1$
		result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:"+i))); //$NON-NLS-1$
	}

	/**
	 * Two columns per row: the note text and the folder path.
	 */
	private String exportNotes(Transaction transaction) {
		StringBuffer result;
		Object item;

		result = new StringBuffer();
		result.append("Note,Folder\n"); //$NON-NLS-1$

		for(Iterator items = queryItems("jla:Note", transaction).iterator(); items.hasNext() ;) { //$NON-NLS-1$
			item = items.next();
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:note"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(folderPath(folderAccessor.getParentOf(item, transaction), transaction)));
			result.append('\n');
		}

		return result.toString();
	}

	/**
	 * Four columns per row, in header order: title, location, note and folder.
	 */
	private String exportBookmarks(Transaction transaction) {
		StringBuffer result;
		Object item;

		result = new StringBuffer();
		result.append("Title,Location,Note,Folder\n"); //$NON-NLS-1$

		for(Iterator items = queryItems("jla:Bookmark", transaction).iterator(); //$NON-NLS-1$
				items.hasNext() ;) {
			item = items.next();
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:title"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:location"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:note"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(folderPath(folderAccessor.getParentOf(item, transaction), transaction)));
			result.append('\n');
		}

		return result.toString();
	}


	/**
	 * Nine columns per row, matching the header. Status, priority and repeat come from
	 * TaskItemType and are written through their toString.
	 */
	private String exportTasks(Transaction transaction) {
		StringBuffer result;
		Object item;
		TaskItemType taskType;

		result = new StringBuffer();
		result.append("Title,Status,Priority,Context,Start date, Due date, Repeat, Note,Folder\n"); //$NON-NLS-1$

		for(Iterator items = queryItems("jla:Task", transaction).iterator(); //$NON-NLS-1$
				items.hasNext() ;) {
			item = items.next();
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:title"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			taskType = TaskItemType.getInstance();
			// The displayed state depends on dataView as well as on the stored item.
			result.append(quoteCsv(taskType.getTaskState(transaction, item, dataView).toString()));
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(taskType.getPriority(transaction,item).toString()));
			result.append(","); //$NON-NLS-1$
			String contextLabel;
			// The context column is empty both when no context id is stored and when the id does
			// not resolve to a context item; otherwise it holds that item's label.
			UniqueID context = transaction.getPropertyAsUniqueID(item, "jla:context"); //$NON-NLS-1$
			if (context == null) {
				contextLabel = ""; //$NON-NLS-1$
			} else {
				Object contextItem = TransactionHelper.findTaskContextItem(context,transaction);
				if (contextItem == null) {
					contextLabel = ""; //$NON-NLS-1$
				} else {
					TaskContextItemType taskContextItemType = TaskContextItemType.getInstance();
					contextLabel = taskContextItemType.getLabelFor(transaction, contextItem,dataView);
				}
			}
			result.append(quoteCsv(contextLabel));
			result.append(","); //$NON-NLS-1$
			// formatDate quotes its own output, so it is not wrapped in quoteCsv again; a missing
			// date becomes an empty quoted field.
			result.append(formatDate(transaction.getPropertyAsDate(item, "jla:start"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(formatDate(transaction.getPropertyAsDate(item, "jla:due"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(taskType.getRepeat(transaction, item).toString()));
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:note"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(folderPath(folderAccessor.getParentOf(item, transaction), transaction)));
			result.append('\n');
		}

		return result.toString();
	}

	/**
	 * Four columns per row: title, the combined date and time from jla:when, note and folder.
	 */
	private String exportJournal(Transaction transaction) {
		StringBuffer result;
		Object item;

		result = new StringBuffer();
		result.append("Title,When,Note,Folder\n"); //$NON-NLS-1$

		folderAccessor.getRootItem(transaction);
		for(Iterator items = queryItems("jla:JEntry", transaction).iterator(); items.hasNext() ;) { //$NON-NLS-1$
			item = items.next();
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:title"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(formatDateTime(transaction.getPropertyAsDate(item, "jla:when"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:note"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(folderPath(folderAccessor.getParentOf(item, transaction), transaction)));
			result.append('\n');
		}

		return result.toString();
	}

	/**
	 * Sixteen fields per row, matching the sixteen header names: title, location, user, password,
	 * five label/value pairs, note and folder.
	 */
	private String exportLogins(Transaction transaction) {
		StringBuffer result;
		Object item;

		result = new StringBuffer();
		result.append("Title,Location,Usename,Password, "); //$NON-NLS-1$
		result.append("\"Custom Label 1\",\"Custom Value 1\",\"Custom Label 2\",\"Custom Value 2\",\"Custom Label 3\",\"Custom Value 3\",\"Custom Label 4\",\"Custom Value 4\",\"Custom Label 5\",\"Custom Value 5\", "); //$NON-NLS-1$
		result.append("Note,Folder\n"); //$NON-NLS-1$

		for(Iterator items = queryItems("jla:Password", transaction).iterator(); items.hasNext() ;) { //$NON-NLS-1$
			item = items.next();
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:title"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:location"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:user"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:pass"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			for(int i=1 ;i<=5; i++) {
				appendCustomFields(item, result, String.valueOf(i), transaction);
				result.append(","); //$NON-NLS-1$
			}

			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:note"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(folderPath(folderAccessor.getParentOf(item, transaction), transaction)));
			result.append('\n');
		}

		return result.toString();
	}

	/**
	 * Twenty-two fields per row, in the header's order: ten fixed fields, five custom label/value
	 * pairs, note and folder.
	 */
	private String exportCreditCards(Transaction transaction) {
		StringBuffer result;
		Object item;

		result = new StringBuffer();
		result.append("Title,Brand,Bank,Card number,Cardholder,Valid thru,Security code,PIN,Password,Phone,"); //$NON-NLS-1$
		result.append("\"Custom Label 1\",\"Custom Value 1\",\"Custom Label 2\",\"Custom Value 2\",\"Custom Label 3\",\"Custom Value 3\",\"Custom Label 4\",\"Custom Value 4\",\"Custom Label 5\",\"Custom Value 5\", "); //$NON-NLS-1$
		result.append("Note,Folder\n"); //$NON-NLS-1$

		TransactionHelper.getFoldersRoot(transaction);
		for(Iterator items = queryItems("jla:CreditCard", transaction).iterator(); items.hasNext() ;) { //$NON-NLS-1$
			item = items.next();
			result.append(quoteCsv(transaction.getPropertyAsText(item,"jlas:title")));  //$NON-NLS-1$

			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item,"jlas:brand"))); //$NON-NLS-1$

			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item,"jlas:bank"))); //$NON-NLS-1$

			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item,"jlas:number"))); //$NON-NLS-1$

			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item,"jlas:holder"))); //$NON-NLS-1$

			result.append(","); //$NON-NLS-1$
			// The expiry is read as text from a jla: property, while the other fixed fields use
			// jlas: properties.
			result.append(quoteCsv(transaction.getPropertyAsText(item,"jla:expiry"))); //$NON-NLS-1$

			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item,"jlas:code"))); //$NON-NLS-1$

			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item,"jlas:pin"))); //$NON-NLS-1$

			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item,"jlas:pass"))); //$NON-NLS-1$

			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item,"jlas:tel"))); //$NON-NLS-1$

			result.append(","); //$NON-NLS-1$

			for(int i=1; i<=5; i++) {
				appendCustomFields(item, result, String.valueOf(i), transaction);
				result.append(","); //$NON-NLS-1$
			}

			result.append(quoteCsv(transaction.getPropertyAsText(item,"jlas:note"))); //$NON-NLS-1$

			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(folderPath(folderAccessor.getParentOf(item, transaction), transaction)));


			result.append('\n');
		}

		return result.toString();
	}

	/**
	 * Every section queries from the same folders root and passes null as the second argument to
	 * ItemDescriber.findItems; the order of the returned list sets the row order.
	 */
	private List queryItems(String type, Transaction transaction) {
		return com.fensalix.bfolders.base.ItemDescriber.findItems(TransactionHelper.getFoldersRoot(transaction), null, type, transaction);
	}

	/**
	 * Twenty-four fields per row, in the header's order: twelve fixed contact fields, five
	 * label/value pairs, note and folder.
	 */
	private String exportContacts(Transaction transaction) {
		StringBuffer result;
		Object item;

		result = new StringBuffer();
		result.append("Name,Email,Phone (mobile),Company,Title,Website,Phone (work),Phone 2(work),Fax (work), Address (work), Phone (home), Address (home), "); //$NON-NLS-1$
		result.append("\"Custom Label 1\",\"Custom Value 1\",\"Custom Label 2\",\"Custom Value 2\",\"Custom Label 3\",\"Custom Value 3\",\"Custom Label 4\",\"Custom Value 4\",\"Custom Label 5\",\"Custom Value 5\", "); //$NON-NLS-1$
		result.append("Note,Folder\n"); //$NON-NLS-1$

		for(Iterator items = queryItems("jla:Contact", transaction).iterator(); //$NON-NLS-1$
				items.hasNext() ;) {
			item = items.next();
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:name"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:email"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:telcell"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:org"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:jtitle"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:url"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:telwork"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:telwork2"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:faxwork"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:adrwork"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:telhome"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:adrhome"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			for(int i=1 ;i<=5; i++) {
				appendCustomFields(item, result, String.valueOf(i), transaction);
				result.append(","); //$NON-NLS-1$
			}
			result.append(quoteCsv(transaction.getPropertyAsText(item, "jlas:note"))); //$NON-NLS-1$
			result.append(","); //$NON-NLS-1$
			result.append(quoteCsv(folderPath(folderAccessor.getParentOf(item, transaction), transaction)));
			result.append('\n');
		}

		return result.toString();
	}

	/**
	 * Always quotes, so commas and line breaks inside a value stay within one field; for example,
	 * a"b becomes "a""b". s must be non-null, because replace is called on it.
	 */
	private String quoteCsv(String s) {
		return QUOTE + s.replace(QUOTE, ESCAPED_QUOTE) + QUOTE; // Replace all " with ""
	}

	/**
	 * A null date still yields a quoted empty field, so the row keeps its column count.
	 */
	private String formatDate(Calendar date) {
		if (date == null)
			return quoteCsv(""); //$NON-NLS-1$

		return quoteCsv(dataView.dateFormat.format(date.getTime()));
	}

	private String formatDateTime(Calendar date) {
		if (date == null)
			return quoteCsv(""); //$NON-NLS-1$

		// Date and time are formatted from the same Date and joined by one space.
		Date time = date.getTime();
		return quoteCsv(dataView.dateFormat.format(time) + " " + dataView.timeFormat.format(time)); //$NON-NLS-1$
	}

	/**
	 * Builds the folder column as a top-down path. Names are collected from aFolder upward until
	 * the folders root is reached, and the root itself is never named. For example, folder B
	 * inside A inside the root collects [B, A] and returns "A > B"; an item whose parent is the
	 * root gets an empty path.
	 */
	private String folderPath(Object aFolder, Transaction aTransaction) {
		Object item = aFolder;
		ArrayList<String> names = new ArrayList<String>(10);
		// The root is compared by reference, so aFolder must reach that same object through
		// getParentOf.
		while(item != TransactionHelper.getFoldersRoot(aTransaction)) {
			names.add(com.fensalix.bfolders.base.ItemDescriber.describe(item, dataView, aTransaction));
			item = folderAccessor.getParentOf(item, aTransaction);
		}
		StringBuffer sb = new StringBuffer();
		// Walks the list backwards because the names were gathered child first.
		for(int i=names.size()-1 ;i>=0; i--) {
			if (sb.length() > 0) {
				sb.append(" > "); //$NON-NLS-1$
			}
			sb.append(names.get(i));
		}
		return sb.toString();
	}
}
