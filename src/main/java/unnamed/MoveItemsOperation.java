/*
 * Transactional command that appends the items of one selection to the folder of a target
 * location. doWork rechecks isMovable and isPastable, records a description of the target folder
 * and reads the selected items. It snapshots those items into the cache and appends each one in
 * bulk mode, then queues a UI runnable with the items and folder name. Two exception types thrown
 * while appending are rethrown as ItemException with localized messages.
 */
package unnamed;

import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.bfolders.base.ItemException;
import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

public class MoveItemsOperation extends TransactionCommand
{
    SelectionState target;
    SelectionState selection;
 
    public MoveItemsOperation(SelectionState target, SelectionState selection)
    {
	super(CMsg.getMessage("op.moveItems.label")); //$NON-NLS-1$
	this.target = target;
	this.selection = selection;
    }

    /**
     * A selection is movable only from a default view, with a non-null selection, while it is not
     * being edited.
     */
    public static boolean isMovable(SelectionState selection)
    {
        if(selection==null
                || !selection.getDataView().isDefault()
                || selection.getSelection()==null
                || selection.isEditing())
            return false;
        
        return true;
    }

    public static boolean isPastable(SelectionState target)
    {
        if(target==null
                ||!target.getDataView().allowsArranging())
            return false;
        
        return true;
    }

    @Override
    protected void doWork( Transaction transaction, IProgressMonitor monitorInstance)
    	{
    		if(!isMovable(selection))
    			return;
    
    		if(!isPastable(target))
    			return;

    		Object folder = target.getFolder();
    		String folderName = ItemDescriber.describe(folder, SettingsBase.getInstance().getFormats(), transaction);
    		Object[] items = selection.getSelection();
    		
    		// The field is replaced after the items are read, so the later steps work on the local
    		// array and not on the new selection.
    		selection = ItemOperations.resolveFolder(ItemOperations.createSelection());

    		getCache().addSnapshotsFromArray(items, transaction);
    		
    		transaction.beginBulkMode();
    		
    		try
    		{
    			for (Object object : items)
    			{
    				transaction.appendItem(folder, object);
    			}
    	    
    		}
    		catch(IllegalArgumentException iae)
    		{
    			throw new ItemException(CMsg.getMessage("baseController.errorMessage.incompatibleType"));
    		}
    		catch(com.fensalix.db.exceptions.UnsupportedOperationException iae)
    		{
    			throw new ItemException(CMsg.getMessage("baseController.errorPastingFolder"));
    		}
    		
    		services.enqueueUi(new MoveOutcomeRunnable(this, items, folderName ));
    	}

}
