package unnamed;

import com.fensalix.bfolders.base.AnswerListener;

/* Runs the check and repair of the database once the user has confirmed it. */
class TaskRunner implements AnswerListener {
	final CheckRepairHandler owner;
	final WorkbenchController controller;

	TaskRunner(CheckRepairHandler owner) {
		this.owner = owner;
		// The controller is taken once, from the owner at construction.
		this.controller = owner.controller;
	}

	@Override
	public void accept(Object value) {
		// The answer value is not read; any call to accept starts the repair.
		controller.runCommand(new RepairDatabaseTask(owner), new ErrorCallback(this));
	}
}
