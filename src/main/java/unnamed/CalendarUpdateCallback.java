/*
 * Writes a date picked in the UI back to the bound item. It prepares the controller for an update,
 * opens a database transaction, stores the calendar through the binding's item type on the
 * context's current value, saves the binding's context and ends the transaction.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.utils.DateTimeChangeListener;
import com.fensalix.db.LockingReason;
import com.fensalix.db.Transaction;

import java.util.Calendar;

class CalendarUpdateCallback implements DateTimeChangeListener {
	final FieldBinding source;

	CalendarUpdateCallback( FieldBinding source ) {
		this.source = source;
	}
	
	@Override
	public void onDateTimeChanged( Calendar calendar ) {
		WorkbenchController.getInstance().prepareForUpdate();
		try {
			Transaction txn = WorkbenchController.getDatabase().beginTransaction( LockingReason.UI_RENDERING );
			try {
				Object obj = source.context.getContext().getValue();
				source.itemType.setValue( calendar, txn, obj );
				source.context.save( txn );
			} finally {
				WorkbenchController.getDatabase().endTransaction();
				}
		} catch( Exception x ) {
			WorkbenchController.getInstance().handleException( x );
		}
	}
}
