package unnamed;

public class DefaultContainerAction extends ContainerAction
{
	public DefaultContainerAction()
	{
		super(ElementKind.CONTAINER);
	}
}
