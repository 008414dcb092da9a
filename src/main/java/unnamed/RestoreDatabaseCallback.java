/*
 * Answer listener that, for any answer, asks the owner's controller to offer choices for *.jrb
 * files, passing the OpenFileRunnable class name.
 */
package unnamed;

import com.fensalix.bfolders.base.AnswerListener;

class RestoreDatabaseCallback implements AnswerListener {	
	final RestoreDatabaseHandler owner;

	RestoreDatabaseCallback(final RestoreDatabaseHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void accept(Object event) {
		owner.controller.showChoices(new String[] {"*.jrb"}, OpenFileRunnable.class.getName());
	}
}
