package unnamed;

import com.fensalix.db.Transaction;

/**
 * Enables going up when the current folder has a parent.
 */
class FilterAdapter extends BaseFilter
{
	final MoveItemsOperation owner;

	FilterAdapter(MoveItemsOperation owner)
	{
		this.owner = owner;
	}

	@Override
	public void configure(FilterOptions options)
	{
		options.wholeWord = true;
	}

	@Override
	protected boolean execute(BindingContext options, Transaction transaction)
	{
		return owner.isMovable(options.location, transaction);
	}
}
