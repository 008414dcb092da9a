/*
 * Item provider whose tree starts at the folders root, with all other behaviour inherited.
 */
package unnamed;

import com.fensalix.db.Transaction;

public class FolderTreeProvider extends AbstractItemProvider {

	   protected Object getRootItem(Transaction trx) {
	      return TransactionHelper.getFoldersRoot(trx);
	   }

}
