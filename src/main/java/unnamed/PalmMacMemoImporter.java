/*
 * Imports one memo record per call. After newline normalisation the record must hold at least
 * eight fields, else ImportException is thrown. Fields 0 and 1 form the note text, and fields 5
 * and 6 name a folder that is found or added under the parent. A new jla:Note holding that text is
 * then added to that folder.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.Transaction;

import java.nio.charset.Charset;
import java.util.List;

public class PalmMacMemoImporter extends PalmMacImporter {
    public PalmMacMemoImporter(Charset charSet, DateFormats dataView) {
        super(charSet, dataView);
    }

    @Override
    protected void importItem(Object parent, List rec, Transaction transaction) {
        normalizeNewlines(rec);
        if (!(rec.size() >= 8)) throw new ImportException();
        Object item;
        String value = (String) rec.get(0);
        String value2 = (String) rec.get(1);
        // An empty first field drops the separator: ("", "x") gives "x", while ("a", "x") gives
        // "a\nx".
        String note = value.length() == 0 ? value2 : value + "\n" + value2;

        // trim removes the joining space when either part is empty, e.g. ("Work", "") gives
        // "Work".
        String name = (rec.get(5) + " " + rec.get(6)).trim();
        item = getOrAddItem(parent, name, "jla:Folder", transaction);
        item = transaction.addItem(item, "jla:Note");
        transaction.setPropertyAsString(item, "jlas:note", note);
    }

}
