package unnamed;

import com.fensalix.db.Transaction;

class FilterAdapter2 extends BaseFilter
{

	final OpenFolderHandler sync;

	FilterAdapter2(OpenFolderHandler openFolderHandler) {
		sync = openFolderHandler;
	}

	@Override
	public void configure(FilterOptions fopt)
	{
		fopt.wholeWord = true;
	}

	@Override
	protected boolean execute(BindingContext sopt, Transaction transaction)
	{
		return sync.isOutdated(sopt.location, transaction);
	}
}
