/*
 * Writes each date chosen in a date control into the item bound to the owning field binding,
 * within one database transaction.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.utils.DateChangeListener;
import com.fensalix.db.LockingReason;
import com.fensalix.db.Transaction;

import java.util.Calendar;

class CalendarChangeListener implements DateChangeListener {
  final FieldBinding owner;

  CalendarChangeListener( FieldBinding owner ) {
    this.owner = owner;
  }

  @Override
  public void onDateChanged( Calendar date ) {
    // Treats the date change as user activity for the idle timer.
    WorkbenchController.getInstance4().resetIdleTime();
    try {
      Transaction transaction = WorkbenchController.getDatabase().beginTransaction( LockingReason.UI_RENDERING );
      try {
        Object item = owner.context.getContext().getValue();
        owner.itemType.setValue( date, transaction, item );
        owner.context.save( transaction );
      } finally {
        // Runs even when setting or saving throws, so the transaction begun above is always ended.
        WorkbenchController.getDatabase().endTransaction();
      }
    } catch( Exception e ) {
      WorkbenchController.getInstance4().reportError( e );
    }
  }
}
