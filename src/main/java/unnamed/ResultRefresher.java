/*
 * Logging task that refreshes all views of the owning undoable job's session.
 */
package unnamed;

class ResultRefresher extends LoggingTask {
	final UndoableCommandJob owner;

	ResultRefresher(UndoableCommandJob owner) {
		this.owner = owner;
	}

	@Override
	protected void execute() {
		owner.session.refreshViews();
	}
}
