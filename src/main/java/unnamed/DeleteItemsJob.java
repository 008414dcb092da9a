/*
 * Deletes a selection in two phases. runInTransaction checks the selection and every item against
 * the transaction. It then records whether the view is the trash, a description of the first item
 * and whether that item is a non-empty container, and queues an InvokeOwnerTask on the UI.
 * confirmDelete reads those recorded fields, so it only makes sense after runInTransaction has
 * finished without an early return. In the trash it asks for confirmation with a choice dialog;
 * elsewhere it opens a DeleteItemsOperation directly.
 */
package unnamed;

import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

class DeleteItemsJob extends AbstractJob {
	
    private boolean inTrash;
    private boolean folderNotEmpty;
    private String itemName;
    Object[] items;
	Object firstItem;

	private SelectionState selection;
    
    public DeleteItemsJob (SelectionState selection) {
        this.selection = selection;
    }
    
	@Override
	protected void runInTransaction(Transaction service, IProgressMonitor monitor) {

        // A refusal returns before any field is filled and before the UI task is queued, so
        // nothing is shown.
        if (!DeleteItemsOperation.canDelete(selection)) {
            return;
        }
        
        items = selection.getSelection();
        // One refused item cancels the whole job.
        for (Object item : items) {
            if (!new TransactionHelper().canDeleteItem(service, item)) {
                return;
            }
        }
		
    	ItemHandler dataView = selection.getDataView();
        
    	// Reference comparison: the data view must be the TRASH constant itself.
    	inTrash = dataView == ElementKind.TRASH;
    	firstItem = items[0];
		itemName = ItemDescriber.describe(firstItem, SettingsBase.getInstance().getFormats(), service);
		// Short-circuits, so getItems is only asked of containers; true only when the first item
		// has at least one child.
		folderNotEmpty = dataView.isContainer(firstItem, service) && service.getItems(firstItem).getSize() > 0;
		
        // Queued last so that the UI side sees every field set above.
        session.enqueueUi(new InvokeOwnerTask(this));
	}
	
    final void confirmDelete() {

        // Outside the trash no confirmation dialog is shown.
        if (inTrash) {
            // If there's more than one folder selected, show a generic message:
            if (items.length == 1) {
                // The message is the looked-up prefix followed directly by the first item's
                // description.
                String message;
            	if (folderNotEmpty) {
            		message = CMsg.getMessage("deleteCurrentFolderHandler.deleteMessageDialog.notEmptyFolderMessage") + itemName; //$NON-NLS-1$
            	}
            	else {
            		message = CMsg.getMessage("deleteItemHandler.deleteMessageDialog.deleteMessage") + itemName; //$NON-NLS-1$
            	}

            	session.openChoiceDialog(CMsg.getMessage("common.delete.name"), message, new ExecuteForItemListener(this), null);    	                 //$NON-NLS-1$

            }
            else {
                String message = CMsg.getMessage("deleteItemHandler.deleteMessageDialog.deleteMultipleItemsMessage"); //$NON-NLS-1$
                // Multi-item deletes use ExecuteOnChangeListener and a message that names no item.
                session.openChoiceDialog(CMsg.getMessage("common.delete.name"), message, new ExecuteOnChangeListener(this), null);    	                 //$NON-NLS-1$
            }
        } 
        else {
        	DeleteItemsOperation deleteOp = new DeleteItemsOperation(items, false);
            session.openDocument(deleteOp, null);
        }    
        
    }

}
