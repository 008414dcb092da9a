/*
 * Item provider rooted at the trash item that forbids arranging, which also turns off editing and
 * type acceptance.
 */
package unnamed;

import com.fensalix.db.Transaction;

public class TrashProvider extends AbstractItemProvider {

	protected Object getRootItem(Transaction trx) {
		return TransactionHelper.getTrashItem(trx);
	}

	public boolean allowsArranging() {
		return false;
	}
}
