package unnamed;

public abstract class AbstractOperation extends ActionBase {

	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new NotNullFilter(this);
	}


}
