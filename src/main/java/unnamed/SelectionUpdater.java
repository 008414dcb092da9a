/*
 * Job that selects every child of the current folder in the current data view, doing nothing
 * without a current location.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

class SelectionUpdater extends AbstractJob {
  final SelectAllHandler owner;

  SelectionUpdater( SelectAllHandler owner ) {
    this.owner = owner;
  }

  @Override
  protected void runInTransaction( Transaction transaction, IProgressMonitor monitor ) {
    SelectionState currentState = owner.context.getCurrentLocation();
    if( currentState == null ) {
      return;
    }
    Object[] updatedItems = currentState.getDataView().getChildren( currentState.getFolder(), transaction );
    if( updatedItems.length == 0 ) {
      // No children gives a null selection rather than an empty array.
      owner.context.setSelection( currentState, (Object[]) null );
    } else {
      owner.context.setSelection( currentState, updatedItems );
    }
  }
}
