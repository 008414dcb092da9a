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
    AppWindow.getInstance4().refreshLayout();
    try {
      Transaction transaction = AppWindow.getDatabase().beginTransaction( LockingReason.UI_RENDERING );
      try {
        Object item = owner.form.getInput().getItem();
        owner.field.setValue( date, transaction, item );
        owner.form.refresh( transaction );
      } finally {
        AppWindow.getDatabase().endTransaction();
      }
    } catch( Exception e ) {
      AppWindow.getInstance4().reportError( e );
    }
  }
}
