package unnamed;

public abstract class AbstractTaskHandler extends ActionBase
{
	@Override
	protected BindingSource createOperation()
	{
		return new EditableItemFilter(this);
	}
}
