package unnamed;

public abstract class AbstractTaskHandler extends ActionBase
{
	@Override
	protected SidebarFilterPolicy createEnabledFilter()
	{
		return new EditingFilter(this);
	}
}
