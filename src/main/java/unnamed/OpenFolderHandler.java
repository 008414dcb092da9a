package unnamed;

import com.fensalix.db.Transaction;

public class OpenFolderHandler extends ActionBase {

    
    @Override
    public void execute( ValueHolder2 data ) {
        SelectionState state = controller.getContext().getCurrentLocation();
        ItemSyncTask job = new ItemSyncTask( this, state );
        controller.runCommand( job, null );
    }

    /** Cuts the current folder; the copy command copies it. */
    boolean isCut() {
        return true;
    }

    final boolean isOutdated( SelectionState state, Transaction tx ) {
        if ( state == null || state.isEditing() || state.getDataView().isEnabled() || tx == null ) return false;

        if ( state.getFolder() != state.getDataView().createItem( tx ) ) {
            return true;
        }
        return false;
    }

	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new FilterAdapter2( this );
	}

}
