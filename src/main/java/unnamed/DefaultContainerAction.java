package unnamed;

public class DefaultContainerAction extends ViewBase
{
	public DefaultContainerAction()
	{
		super(ElementKind.CONTAINER);
	}
}
