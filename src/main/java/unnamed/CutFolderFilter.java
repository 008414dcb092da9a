/*
 * Enablement filter that declares it depends on the location and passes when the handler's
 * canCutOrCopy accepts the current location in the given transaction.
 */
package unnamed;

import com.fensalix.db.Transaction;

class CutFolderFilter extends BaseFilter
{

	final CutFolderHandler sync;

	CutFolderFilter(CutFolderHandler openFolderHandler) {
		sync = openFolderHandler;
	}

	@Override
	public void configure(FilterOptions fopt)
	{
		fopt.dependsOnLocation = true;
	}

	@Override
	protected boolean execute(BindingContext sopt, Transaction transaction)
	{
		return sync.canCutOrCopy(sopt.location, transaction);
	}
}
