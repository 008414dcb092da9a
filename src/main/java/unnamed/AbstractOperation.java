package unnamed;

public abstract class AbstractOperation extends ActionBase {

	@Override
	protected BindingSource createOperation() {
		return new NotNullFilter(this);
	}


}
