package unnamed;

public class ActionRunner extends ActionBase {
	
	@Override
	public void execute(ValueHolder2 ctx) {
		new ItemUpdateAction(item.getContext().getController(), item).run();
	}
	
	@Override	
	protected BindingSource createHandler() {
		return new ModelFilter(this);
	}
}
