package unnamed;

import com.fensalix.db.Transaction;

/**
 * Enables going up when the current folder has a parent.
 */
class FilterAdapter extends BaseFilter
{
	final GoUpHandler owner;

	FilterAdapter(GoUpHandler owner)
	{
		this.owner = owner;
	}

	@Override
	public void configure(FilterOptions options)
	{
		options.wholeWord = true;
	}

	@Override
	protected boolean execute(SyncOptions options, Transaction transaction)
	{
		return owner.canGoUp(options.root, transaction);
	}
}
