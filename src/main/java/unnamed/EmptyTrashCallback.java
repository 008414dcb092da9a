/*
 * Answer listener that ignores its argument and, on every answer, hands a fresh EmptyTrashJob to
 * the owner's controller.
 */
package unnamed;

import com.fensalix.bfolders.base.AnswerListener;

class EmptyTrashCallback implements AnswerListener {
	final EmptyTrashHandler owner;

	EmptyTrashCallback(EmptyTrashHandler handler) {
		owner = handler;
	}

	@Override
	public void accept(Object arg) {
		EmptyTrashJob emptyTrashJob = new EmptyTrashJob();
		owner.controller.runCommand(emptyTrashJob, null);
	}
}
