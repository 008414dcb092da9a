/*
 * Runs a cut-or-copy job on the current location, and isCut tells the shared job which mode it is
 * in. canCutOrCopy sets when the action is allowed, and the enablement filter uses it.
 */
package unnamed;

import com.fensalix.db.Transaction;

public class CutFolderHandler extends ActionBase {

    
    @Override
    public void execute( ExecutionTrigger data ) {
        SelectionState state = controller.getContext().getCurrentLocation();
        CutOrCopyFolderJob job = new CutOrCopyFolderJob( this, state );
        controller.runCommand( job, null );
    }

    /** Cuts the current folder; the copy command copies it. */
    boolean isCut() {
        return true;
    }

    final boolean canCutOrCopy( SelectionState state, Transaction tx ) {
        // Refuses when there is no selection state, an edit is in progress, the view is virtual,
        // or there is no transaction.
        if ( state == null || state.isEditing() || state.getDataView().isVirtual() || tx == null ) return false;

        // The comparison is by identity. Only the view's root folder is refused; any other folder
        // may be cut or copied.
        if ( state.getFolder() != state.getDataView().getRoot( tx ) ) {
            return true;
        }
        return false;
    }

	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new CutFolderFilter( this );
	}

}
