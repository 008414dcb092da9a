/*
 * Undoable command that toggles the current folder between sorted and unsorted. doWork records the
 * current location and, only for a sortable folder, snapshots it and applies the toggle. redoWork
 * and undoWork call the same toggle, which reads ItemDescriber.isSorted at call time, so each call
 * inverts the folder's state as it is then. Journals, contact lists, non-folder views and a
 * missing transaction or folder are left unchanged by doWork.
 */
package unnamed;

import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

public class SortedToggleOperation extends TransactionCommand
{
   private long sortedFlag;
   private SelectionState folder;

   public SortedToggleOperation()
   {
      super(CMsg.getMessage("setCurrentFolderSortedOperation.sortedChange"));
   }

   @Override
   protected void doWork(Transaction txn, IProgressMonitor monitor)
   {
      folder = root.getCurrentLocation();

      if (!isSortable(folder, txn))
      {
         return;
      }

      // a snapshot of the folder lets undo and redo reach undoWork and redoWork
      getCache().addSnapshotsFromArray(new Object[] { folder.getFolder() }, txn);
      applySortedFlag(folder, txn);
   }

   @Override
   protected void redoWork(Transaction txn, IProgressMonitor monitor)
   {
      applySortedFlag(folder, txn);
   }

   @Override
   protected void undoWork(Transaction txn, IProgressMonitor monitor)
   {
      applySortedFlag(folder, txn);
   }

   private void applySortedFlag(SelectionState folder2, Transaction txn)
   {
      boolean isSorted = ItemDescriber.isSorted(folder2, txn);
      // A folder that is currently sorted gets sort key 0, and any other folder gets 1; each call
      // also resets the direction to ascending.
      sortedFlag = isSorted ? 0 : 1;
      FolderItemType.setSortKey(txn, folder2.getFolder(), sortedFlag);
      FolderItemType.setSortAscending(txn, folder2.getFolder(), true);
   }

   /**
    * The checks run in order, so a null transaction, state or folder is rejected before
    * getDataView and getPrimaryType are called.
    */
   static boolean isSortable(SelectionState state, Transaction txn)
   {
      if (txn == null)
         return false;
      if (state == null)
         return false;
      if (state.getFolder() == null)
         return false;
      if (state.getDataView() != ElementKind.FOLDER)
         return false;
      String primaryType = txn.getPrimaryType(state.getFolder());
      if ("jla:Journal".equals(primaryType))
         return false;
      if ("jla:ContactList".equals(primaryType))
         return false;

      return true;
   }
}
