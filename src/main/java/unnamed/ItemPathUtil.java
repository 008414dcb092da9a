package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;
import com.fensalix.db.UniqueID;

import java.util.ArrayList;

public class ItemPathUtil
{
   /**
    * Walks path one ID at a time, each looked up under the previous item. It stops at the first
    * missing ID and keeps the deepest item found.
    */
   public static void openItemPath(Navigator navigation, Transaction txn, IProgressMonitor monitor, UniqueID selectedID, Object[] path)
   {
      Object folder = null;
      Object parent = null;
      if (path != null)
      {
         UniqueID id;
         for (int i = 0; i < path.length; ++i)
         {
            id = (UniqueID) path[i];
            if (i == 0)
            {
               // The first ID is looked up under the root item of the transaction
               folder = txn.getItemByUUID(txn.getRootItem(), id);
               if (folder == null)
               {
                  break;
               }
               parent = folder;
            }
            else
            {
               Object child = txn.getItemByUUID(parent, id);
               // Stop at the first item that can no longer be found
               if (child == null)
               {
                  break;
               }
               parent = child;
            }
         }
      }

      // If we didn't find an item treat it as though no path was
      // specified at all
      Object selectedItem = null;
      // A null or empty path, or a first ID that is not found, falls back to the FOLDER root. In
      // that case selectedID is ignored.
      if (folder == null || parent == null)
      {
         folder = ElementKind.FOLDER.getRoot(txn);
         parent = folder;
      }
      else if (selectedID != null)
      {
         // The selected item is looked up only under the deepest item found.
         selectedItem = txn.getItemByUUID(parent, selectedID);
      }

      // navigateTo receives the parent of the first path item, the deepest item found, and the
      // selection, which may be null.
      navigation.navigateTo(txn, monitor, BaseController.getInstance().getCommandSet().getParent(folder, txn), parent, selectedItem);
   }

   /**
    * Returns IDs ordered from the top down. For folder C inside B inside A it gives [A, B, C]. A
    * null folder gives an empty array.
    */
   public static Object[] getPathIds(SelectionState state, Transaction txn)
   {
      ArrayList ids = new ArrayList();
      Object current = state.getFolder();
      while (current != null)
      {
         UniqueID id = txn.getUniqueID(current);
         // Inserting at index 0 keeps the outermost ancestor first while walking upward.
         ids.add(0, id);
         current = state.getDataView().getParent(current, txn);
      }
      return ids.toArray();
   }

}
