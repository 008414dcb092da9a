package unnamed;

import com.fensalix.db.Transaction;

class FilterAdapter2 extends BaseFilter
{

	final CutFolderHandler sync;

	FilterAdapter2(CutFolderHandler openFolderHandler) {
		sync = openFolderHandler;
	}

	@Override
	public void configure(FilterOptions fopt)
	{
		fopt.wholeWord = true;
	}

	@Override
	protected boolean execute(SyncOptions sopt, Transaction transaction)
	{
		return sync.canCutOrCopy(sopt.root, transaction);
	}
}
