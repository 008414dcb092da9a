/*
 * Tests whether an item matches, given date formats and a transaction.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.Transaction;

public interface ItemMatcher {
	
	boolean matches(Object item, DateFormats format, Transaction t );

}
