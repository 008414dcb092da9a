/*
 * Orders items newest first by their jla:when date, read through the held transaction; undated
 * items go last, and a DataException makes the pair compare as equal.
 */
package unnamed;

import com.fensalix.db.Transaction;
import com.fensalix.db.exceptions.DataException;

import java.util.Calendar;
import java.util.Comparator;

/**
 * Compare journal entries by date property
 */
public class JournalEntryDateComparator implements Comparator {

    /**
     * Every comparison reads properties through this transaction, so it must stay usable for as
     * long as the comparator sorts.
     */
    Transaction transaction;

    public JournalEntryDateComparator( Transaction transaction ) {
        this.transaction = transaction;
    }
    
    @Override
    public int compare( Object arg0, Object arg1 ) {
        try {
            Calendar cal0 = transaction.getPropertyAsDate(arg0, JournalEntryItemType.WHEN_PROPERTY);
            Calendar cal1 = transaction.getPropertyAsDate(arg1, JournalEntryItemType.WHEN_PROPERTY);
            // compare date in reverse order, entries without a date last
            if (cal0 == null || cal1 == null)
                return cal0 == cal1 ? 0 : cal0 == null ? 1 : -1;
            return cal1.compareTo(cal0);
        } catch( DataException e ) {
            return 0;
        }
    }

}
