package unnamed;

import com.fensalix.db.Transaction;

/**
 * The card templates data view.
 */
public class CardTemplateProvider extends AbstractItemProvider {

	/**
	 * The card template list is the root of this view.
	 */
	protected Object getRootItem(Transaction trx) {
		return TransactionHelper.getCardTemplateList(trx);
	}
}
