/*
 * Moves the items currently in the selection model into a target folder inside one transaction.
 * canMove checks the move first; doWork then resolves the destination, records cache snapshots of
 * the selected items, appends each one to the target, and clears the selection model in a finally
 * block afterwards.
 */
package unnamed;

import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.bfolders.base.ItemException;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

/**
 * This operation moves items from one folder to another
 *
 */
public class ItemMoveOperation extends TransactionCommand {

	
	private Object target;
	
	private SelectionState destination;
	
	public ItemMoveOperation( Object target, SelectionState destination ) {
		super( CMsg.getMessage("common.itemMove.name" ));
		this.target = target;
		this.destination = destination;
	}
	
	
	@Override
	protected void doWork( Transaction txn, IProgressMonitor monitor ){
		try {
			// Returning here still runs the finally block, so a refused move also clears the
			// selection.
			if(!canMove(target, destination, txn)) return;
			// destination is replaced by what root.resolveTarget returns, after canMove has
			// checked the unresolved one.
			destination = root.resolveTarget( destination);
			try {
				Object[] ss = services.getSelectionModel().getValues();
				
				// Snapshots of the whole selection array are taken before the first appendItem.
				getCache().addSnapshotsFromArray( ss, txn );
				
				for( Object obj : ss ) {
					txn.appendItem(target, obj);
				}
			} catch( com.fensalix.db.exceptions.UnsupportedOperationException x ) {
				throw new ItemException( CMsg.getMessage("baseController.errorDroppingFolder" ));
			}
		} finally {
			services.getSelectionModel().setValues( (Object[]) null, false );
		}
	}

	/**
	 * True only for a non-null destination that is not being edited, a non-null transaction and
	 * target, a non-null selection, a view that is ElementKind.FOLDERS and treats target as a
	 * container, and a selection that excludes target, holds no ContainerNode, has only types the
	 * view accepts, and includes no ancestor of target.
	 */
	public static boolean canMove(Object target, SelectionState destination2, Transaction txn) {
		
		if( destination2 == null ) return false;
		
		if(txn != null 
				&& destination2 != null 
				&& !destination2.isEditing()
				&& com.fensalix.bfolders.base.BaseController.getInstance().getSelectionModel().getValues() != null
				&& target != null)
		{
			ItemHandler dv = destination2.getDataView();
			// Identity comparison with ElementKind.FOLDERS; any other view refuses the move.
			if( dv != ElementKind.FOLDERS) return false;
			
			if( !dv.isContainer( target, txn )) return false;
			
			
			if(ItemDescriber.contains(target, com.fensalix.bfolders.base.BaseController.getInstance().getSelectionModel().getValues())) return false;
			
			for( Object anItem : com.fensalix.bfolders.base.BaseController.getInstance().getSelectionModel().getValues()) {
				if(anItem instanceof ContainerNode) return false;
				String t = txn.getPrimaryType(anItem);
				if(!dv.acceptsType(target, t,  txn)) return false;
			}
			
			// Items can't be moved into one of their own descendants
			
			Object iter = ((FolderTreeProvider) dv).getParentOf(target,  txn);
			// Walks upward from target's parent until getParentOf returns null; moving folder A
			// into A/B/C visits B, then A, finds A in the selection by identity and refuses.
			while(iter != null) {
				for( Object anItem : com.fensalix.bfolders.base.BaseController.getInstance().getSelectionModel().getValues()) {
					if( anItem == iter ) return false;
				}
				iter = ((FolderTreeProvider) dv).getParentOf(iter,  txn);
		
			}
			
			
			return true;
		} else { 
			return false;
		}
	}


	
}
