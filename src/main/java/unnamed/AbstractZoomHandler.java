/*
 * Base handler whose enablement policy is a NotNullFilter built around the handler itself.
 */
package unnamed;

public abstract class AbstractZoomHandler extends ActionBase {

	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new NotNullFilter(this);
	}


}
