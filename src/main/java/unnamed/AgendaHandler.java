/*
 * View handler that only passes ElementKind.CONTAINER to ViewBase's constructor.
 */
package unnamed;

public class AgendaHandler extends ViewBase
{
	public AgendaHandler()
	{
		super(ElementKind.CONTAINER);
	}
}
