package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.Transaction;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;

public class PalmMacImporter extends AbstractRecordImporter {
    public PalmMacImporter(Charset charset, DateFormats formats) {
        super(charset, formats, new DelimitedReader());
    }

    protected void normalizeNewlines(List values) {
        for(int i = 0; i < values.size(); ++i) {
            String value = (String)values.get(i);
            // Vertical tabs and pilcrows are also treated as line breaks
            values.set(i, value.replace("\r\n", "\n").replace('\r', '\n').replace('\u000b', '\n').replace('¶', '\n'));
        }

    }

    @Override
    protected void importItem(Object parent, List lines, Transaction transaction) {
        Object note = transaction.addItem(parent, "jla:Note");
        StringBuffer buffer = new StringBuffer();
        Iterator iterator = lines.iterator();

        while(iterator.hasNext()) {
            String line = (String)iterator.next();
            buffer.append(line.replace("\r\n", "\n").replace('\r', '\n'));
            buffer.append('\n');
        }

        transaction.setPropertyAsString(note, "jlas:note", buffer.toString());
    }
}
