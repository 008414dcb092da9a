package unnamed;

import com.fensalix.db.Transaction;

class CutFolderFilter extends BaseFilter
{

	final OpenFolderHandler sync;

	CutFolderFilter(OpenFolderHandler openFolderHandler) {
		sync = openFolderHandler;
	}

	@Override
	public void configure(FilterOptions fopt)
	{
		fopt.dependsOnLocation = true;
	}

	@Override
	protected boolean execute(SyncOptions sopt, Transaction transaction)
	{
		return sync.isOutdated(sopt.root, transaction);
	}
}
