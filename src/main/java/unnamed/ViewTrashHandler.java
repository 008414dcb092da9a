/*
 * Switches to the data view for ElementKind.TASK through ViewBase.
 */
package unnamed;

public class ViewTrashHandler extends ViewBase
{
	public ViewTrashHandler()
	{
		super(ElementKind.TASK);
	}
}
