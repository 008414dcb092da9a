package unnamed;

/* Drops the changes of the item being edited and leaves edit mode. */
public class CancelEditingHandler extends AbstractTaskHandler {

	@Override
	public void execute(ExecutionTrigger ctx) {
		Navigator navigator = controller.getContext();
		// Drops the changes made at the navigator's current location.
		navigator.rollbackEdit(navigator.getCurrentLocation());
	}
}
