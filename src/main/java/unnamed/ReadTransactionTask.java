/*
 * Runs onTransaction inside a read transaction opened for UI rendering, and always ends the
 * transaction afterwards, even when the callback throws. When the user is not logged in,
 * onTransaction is called with null instead, so subclasses must accept a null transaction. A
 * DataException from either path is reported rather than rethrown.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.db.LockingReason;
import com.fensalix.db.Transaction;
import com.fensalix.db.exceptions.DataException;
import com.fensalix.db.exceptions.NotLoggedInException;

public abstract class ReadTransactionTask
{
   protected abstract void onTransaction(Transaction txn);

   public void execute()
   {
      try
      {
         try
         {
            Transaction txn = BaseController.getDatabase().beginReadTransaction(LockingReason.UI_RENDERING, 0);
            try
            {
               onTransaction(txn);
            }
            finally
            {
               BaseController.getDatabase().endReadTransaction();
            }
         }
         catch (NotLoggedInException e)
         {
            // This branch also runs when onTransaction itself throws NotLoggedInException, after
            // the transaction has already been ended.
            onTransaction(null);
         }
      }
      catch (DataException e)
      {
         BaseController.getInstance().reportError(e);
      }
   }
}
