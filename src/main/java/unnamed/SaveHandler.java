package unnamed;

/* Saves the item being edited and leaves edit mode. */
public class SaveHandler extends AbstractTaskHandler {

	@Override
	public void execute(ExecutionTrigger ctx) {
		// The save runs as an undoable command job.
		controller.runCommand(new UndoableCommandJob(controller), null);
	}
}
