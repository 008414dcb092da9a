package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.Transaction;

public interface ItemFilter3 {
	
	boolean matches(Object item, DateFormats format, Transaction t );

}
