package unnamed;

public class ActionRunner extends ActionBase {
	
	@Override
	public void execute(ValueHolder2 ctx) {
		new ItemUpdateAction(controller.getContext().getCurrentLocation(), controller).run();
	}
	
	@Override	
	protected EnablementPolicy createEnabledFilter() {
		return new ModelFilter(this);
	}
}
