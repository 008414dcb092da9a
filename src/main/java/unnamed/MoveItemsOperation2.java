package unnamed;

import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.bfolders.base.ItemException;
import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

public class MoveItemsOperation2 extends TransactionCommand
{
    SelectionState sourceSelection;
    SelectionState destination;
 
    public MoveItemsOperation2(SelectionState sourceSelection, SelectionState destination)
    {
	super(CMsg.getMessage("op.moveItems.label")); //$NON-NLS-1$
	this.sourceSelection = sourceSelection;
	this.destination = destination;
    }

    public static boolean isMovable(SelectionState destination)
    {
        if(destination==null
                || !destination.getDataView().isDefault()
                || destination.getSelection()==null
                || destination.isEditing())
            return false;
        
        return true;
    }

    public static boolean isPastable(SelectionState sourceSelection)
    {
        if(sourceSelection==null
                ||!sourceSelection.getDataView().isMultiSelect())
            return false;
        
        return true;
    }

    @Override
    protected void doWork( Transaction transaction, IProgressMonitor monitorInstance)
    	{
    		if(!isMovable(destination))
    			return;
    
    		if(!isPastable(sourceSelection))
    			return;

    		Object folder = sourceSelection.getFolder();
    		String factor = ItemDescriber.describe(folder, SettingsBase.getInstance().getFormats(), transaction);
    		Object[] items = destination.getSelection();
    		
    		destination = ItemOperations.resolveFolder(ItemOperations.createSelection());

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
    		
    		services.enqueueUi(new MoveOutcomeRunnable(this, items, factor ));
    	}

}
