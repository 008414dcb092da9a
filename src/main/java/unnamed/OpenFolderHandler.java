package unnamed;

import com.fensalix.db.Transaction;

public class OpenFolderHandler extends ActionBase {

    
    @Override
    public void execute( ValueHolder2 data ) {
        SelectionState state = FlaggedCommand.getContext().getSelection();
        ItemSyncTask job = new ItemSyncTask( this, state );
        FlaggedCommand.scheduleJob( job, null );
    }

    final boolean isOutdated( SelectionState state, Transaction tx ) {
        if ( state == null || state.getExpanded() || state.getDataView().isEmpty() || tx == null ) return false;

        if ( state.getFolder() != state.getDataView().getFolder( tx ) ) {
            return true;
        }
        return false;
    }

	@Override
	protected BindingSource createOperation() {
		return new FilterAdapter2( this );
	}

}
