package unnamed;

/* Drops the changes of the item being edited and leaves edit mode. */
public class CancelEditingHandler extends AbstractTaskHandler {

	@Override
	public void execute(ValueHolder2 ctx) {
		Navigator navigator = controller.getContext();
		navigator.rollbackEdit(navigator.getCurrentLocation());
	}
}
