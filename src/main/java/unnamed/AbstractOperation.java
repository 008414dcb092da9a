package unnamed;

public abstract class AbstractOperation extends ActionBase {

	@Override
	protected SidebarFilterPolicy createEnabledFilter() {
		return new NotNullFilter(this);
	}


}
