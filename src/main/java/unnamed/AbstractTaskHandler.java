/*
 * Action base whose enablement is decided by an EditingFilter bound to the handler.
 */
package unnamed;

public abstract class AbstractTaskHandler extends ActionBase
{
	@Override
	protected EnablementPolicy createEnabledFilter()
	{
		return new EditingFilter(this);
	}
}
