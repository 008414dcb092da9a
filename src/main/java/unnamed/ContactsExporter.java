package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.Transaction;

import java.nio.charset.Charset;
import java.util.List;

public class ContactsExporter extends TextImporter2 {

    String outputName;
    boolean includeHeaders;

    private final static String CONTACTS_HEADER = "Contacts:";
    private final static String CREDIT_CARDS_HEADER = "Credit cards:";
    private final static String LOGINS_HEADER = "Logins:";
    private final static String BOOKMARKS_HEADER = "Bookmarks:";
    private final static String NOTES_HEADER = "Notes:";
    private final static String CARDS_HEADER = "Cards:";

    public ContactsExporter(DateFormats formats) {
        super(Charset.forName("UTF-8"), formats, new CsvReader());
    }

    private void writeSection(Object folder, List items, int startField, int endField) {
    }

    @Override
    protected void importItem(Object folder, List items, Transaction trx) {
    }
}
