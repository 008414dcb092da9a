package unnamed;

public abstract class LocationFilter implements SidebarFilterPolicy
{
	@Override
	public boolean matches(SyncOptions opts)
	{
		return matchesItem(opts.root);
	}

	public abstract boolean matchesItem(SelectionState node);

	@Override
	public void configure(FilterOptions opts)
	{
		opts.dependsOnLocation = true;
	}
}
