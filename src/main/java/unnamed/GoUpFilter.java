package unnamed;

import com.fensalix.db.Transaction;

/**
 * Enables going up when the current folder has a parent.
 */
class GoUpFilter extends BaseFilter
{
	final GoUpHandler owner;

	GoUpFilter(GoUpHandler owner)
	{
		this.owner = owner;
	}

	@Override
	public void configure(FilterOptions options)
	{
		options.dependsOnLocation = true;
	}

	@Override
	protected boolean execute(BindingContext options, Transaction transaction)
	{
		// The same test the job repeats, so the action is enabled exactly when going up would act.
		return owner.canGoUp(options.location, transaction);
	}
}
