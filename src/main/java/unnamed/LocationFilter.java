/*
 * Base enablement policy that hands matching to matchesItem with the context's location and
 * declares that it depends on location.
 */
package unnamed;

public abstract class LocationFilter implements EnablementPolicy
{
	@Override
	public boolean matches(BindingContext opts)
	{
		return matchesItem(opts.location);
	}

	public abstract boolean matchesItem(SelectionState node);

	@Override
	public void configure(FilterOptions opts)
	{
		opts.dependsOnLocation = true;
	}
}
