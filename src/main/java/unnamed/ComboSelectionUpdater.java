package unnamed;

import com.fensalix.db.Transaction;
import com.fensalix.db.UniqueID;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.StructuredSelection;

class ComboSelectionUpdater
   implements TransactionTask
{
   final ComboSelectionListener owner;
   private final ComboViewer viewer;
   private final UniqueID itemId;

   ComboSelectionUpdater(ComboSelectionListener comboselectionlistener, ComboViewer comboviewer, UniqueID uniqueid)
   {
      owner = comboselectionlistener;
      
      viewer = comboviewer;
      itemId = uniqueid;
   }

   
   public void run(Transaction transaction)
   {
      FieldEditorFactory.access$100(owner.outer, viewer, transaction);
      viewer.setSelection( new StructuredSelection( FieldEditorFactory.contextLabelProvider.createLabel(itemId, transaction) ) );    
   }
}
