/*
 * Imports a sectioned CSV layout, read as UTF-8, back into items. Rows arrive one at a time
 * through importItem. A single non-empty cell starts a section, the next row is skipped as column
 * names, and each later row becomes one item. The section decides the item's type, its property
 * columns and its number of custom label/value pairs. The two columns after those hold the note
 * and a folder path, and the path's folders are found or created under the import folder. Rows in
 * unknown sections are ignored, and the transaction is kept in a field so readCustomFields can
 * write through it.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.Transaction;

import java.nio.charset.Charset;
import java.util.List;

public class BFoldersCsvImporter extends AbstractRecordImporter {

    /**
     * Holds the current section header, kept across rows; columnNamesNext marks that the following
     * row holds column names.
     */
    String section;
    boolean columnNamesNext;
    private Transaction transaction;

    private final static String CONTACTS_HEADER = "Contacts:";
    private final static String CREDIT_CARDS_HEADER = "Credit cards:";
    private final static String LOGINS_HEADER = "Logins:";
    private final static String BOOKMARKS_HEADER = "Bookmarks:";
    private final static String NOTES_HEADER = "Notes:";
    private final static String CARDS_HEADER = "Cards:";

    public BFoldersCsvImporter(DateFormats formats) {
        super(Charset.forName("UTF-8"), formats, new CsvReader());
    }

    // Reads the custom label/value pairs in the columns [startField, endField) into fields 1, 2, ...
    private void readCustomFields(Object item, List items, int startField, int endField) {
        // With startField 4 and endField 14, the loop reads columns 4 and 5 as pair 1 through
        // columns 12 and 13 as pair 5. An odd last cell is left unread, and empty cells set
        // nothing.
        for (int c = startField, i = 1; c + 1 < endField; c += 2, i++) {
            if (((String) items.get(c)).length() > 0)
                transaction.setPropertyAsString(item, "jlal:" + i, (String) items.get(c));
            if (((String) items.get(c + 1)).length() > 0)
                transaction.setPropertyAsString(item, "jlas:" + i, (String) items.get(c + 1));
        }
    }

    // Reads the sections DataExporter writes: a header line ("Contacts:"), a line of column names, the items
    @Override
    protected void importItem(Object folder, List items, Transaction trx) {
        if (items.size() == 1) {
            // a section header, or a blank line
            if (((String) items.get(0)).length() > 0) {
                section = (String) items.get(0);
                columnNamesNext = true;
            }
            return;
        }
        // The row right after a header is consumed here without being read as an item.
        if (columnNamesNext) {
            columnNamesNext = false;
            return;
        }
        transaction = trx;
        String[] props;
        int custom;
        String container = "jla:Folder";
        String type;
        if (CONTACTS_HEADER.equals(section)) {
            type = "jla:Contact";
            container = "jla:ContactList";
            props = new String[] { "jlas:name", "jlas:email", "jlas:telcell", "jlas:org", "jlas:jtitle", "jlas:url",
                    "jlas:telwork", "jlas:telwork2", "jlas:faxwork", "jlas:adrwork", "jlas:telhome", "jlas:adrhome" };
            custom = 5;
        } else if (CREDIT_CARDS_HEADER.equals(section)) {
            type = "jla:CreditCard";
            props = new String[] { "jlas:title", "jlas:brand", "jlas:bank", "jlas:number", "jlas:holder", "jla:expiry",
                    "jlas:code", "jlas:pin", "jlas:pass", "jlas:tel" };
            custom = 5;
        } else if (LOGINS_HEADER.equals(section)) {
            type = "jla:Password";
            props = new String[] { "jlas:title", "jlas:location", "jlas:user", "jlas:pass" };
            custom = 5;
        } else if (BOOKMARKS_HEADER.equals(section)) {
            type = "jla:Bookmark";
            props = new String[] { "jlas:title", "jlas:location" };
            custom = 0;
        } else if (NOTES_HEADER.equals(section)) {
            type = "jla:Note";
            props = new String[0];
            custom = 0;
        } else if (CARDS_HEADER.equals(section)) {
            type = "jla:Card";
            props = new String[] { "jlas:title" };
            custom = 10;
        } else {
            // tasks and journal entries are not read
            return;
        }
        // Each row holds the named properties, then the custom pairs, then the note, then the
        // folder path. For a login row, 4 properties plus 5 pairs put the note at column 14 and
        // the path at column 15, so a row with fewer than 16 cells raises ImportException.
        int noteField = props.length + 2 * custom;
        if (items.size() < noteField + 2)
            throw new ImportException();

        // the folder path is written as "A > B"
        Object parent = folder;
        // Each non-empty name is found or added under the one before it, and only the last one
        // gets the section's container type. A blank path splits into one empty name, which is
        // skipped, so the item lands directly in the import folder.
        String[] names = ((String) items.get(noteField + 1)).split(" > ");
        for (int i = 0; i < names.length; i++) {
            if (names[i].length() > 0)
                parent = getOrAddItem(parent, names[i], i == names.length - 1 ? container : "jla:Folder", trx);
        }
        // Empty cells leave the property unset rather than writing an empty string.
        Object item = trx.addItem(parent, type);
        for (int i = 0; i < props.length; i++) {
            if (((String) items.get(i)).length() > 0)
                trx.setPropertyAsString(item, props[i], (String) items.get(i));
        }
        readCustomFields(item, items, props.length, noteField);
        if (((String) items.get(noteField)).length() > 0)
            trx.setPropertyAsString(item, "jlas:note", (String) items.get(noteField));
    }
}
