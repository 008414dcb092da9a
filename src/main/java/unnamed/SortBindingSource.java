package unnamed;

import com.fensalix.db.Transaction;

/**
 * Enables the sort command where the current folder can be sorted.
 */
class SortBindingSource extends BaseFilter
{
	@Override
	public void configure(FilterOptions options)
	{
		// The sort command's state is recomputed whenever the location changes.
		options.dependsOnLocation = true;
	}

	@Override
	protected boolean execute(BindingContext options, Transaction transaction)
	{
		return SortedToggleOperation.isSortable(options.location, transaction);
	}
}
