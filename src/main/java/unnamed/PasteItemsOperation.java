/*
 * Pastes the items from the selection model into the current location's folder within one
 * bulk-mode transaction. When the selection model is valid, the original items are placed after
 * snapshots are recorded. Otherwise deep copies are made first and those copies are placed. Items
 * are appended when no single item is selected, or inserted at that item otherwise. The pasted
 * items then become the selection. Incompatible-type and unsupported-operation failures become
 * ItemExceptions with user messages.
 */
package unnamed;

import com.fensalix.bfolders.base.ItemException;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

public class PasteItemsOperation extends TransactionCommand {
	private boolean insertBefore;

	public PasteItemsOperation(boolean insertBefore) {
		super(CMsg.getMessage("pasteItemsOperation.paste"));
		this.insertBefore = insertBefore;
	}

	@Override
	protected void doWork(Transaction tran, IProgressMonitor monitor) {
	  SelectionState sel = root.getCurrentLocation();
	  Object items[] = services.getSelectionModel().getValues();
	  
	  // Null means there is nothing to paste; an empty array passes through and pastes nothing.
	  if (items == null)
	    return;
	  
		Object I = sel.getSingleSelection();
		Object P = sel.getFolder();
		SelectionState ls = root.resolveTarget(sel);
		
		tran.beginBulkMode();
		try {
		  if (services.getSelectionModel().isValid()) {
	      // Remove the items from their current parent.
	      getCache().addSnapshotsFromArray(items, tran);
	      
	      // Insert the items into the target folder.
	      if (I == null) {
	        for (int i = 0; i < items.length; i++)
	          tran.appendItem(P, items[i]);
	      }
	      else {
	        for (int i = items.length - 1; i >= 0; i--)
	          tran.insertItem(P, items[i], I, insertBefore);
	      }
		  } else {
		    // No work amount is given. done runs in finally so the monitor is closed even when
		    // copying fails.
		    monitor.beginTask(CMsg.getMessage("pasteItemsOperation.copying"),0);
		    
		    try {
    			int i;

    			for (i = 0; i < items.length; i++) {
            // Each slot is overwritten with its copy, so the placement below and the final
            // selection use the copies, not the originals.
            items[i] = tran.copyItemDeep(P, items[i]);
          }

          if (I != null) {
            for (i = items.length - 1; i >= 0; i--)
              tran.insertItem(P, items[i], I, insertBefore);
          }
          else {
            for (i = 0; i < items.length; i++)
              tran.appendItem(P, items[i]);
          }
		    }
        finally {
          monitor.done();
        }
		  }
	    // Runs after either branch and selects the placed items in the target location resolved
	    // before the paste.
	    root.setSelection(ls, items);
		}
		catch (IllegalArgumentException exception) {
		   throw new ItemException(CMsg.getMessage("baseController.errorMessage.incompatibleType"));
		}
        catch(com.fensalix.db.exceptions.UnsupportedOperationException  e) {
      		throw new ItemException(CMsg.getMessage("baseController.errorPastingFolder"));
        }
	}

}
