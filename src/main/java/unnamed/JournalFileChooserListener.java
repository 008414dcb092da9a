package unnamed;

import com.fensalix.bfolders.base.AnswerListener;

class JournalFileChooserListener implements AnswerListener {	
	final JournalFileChooser owner;

	JournalFileChooserListener(final JournalFileChooser owner) {
		this.owner = owner;
	}
	
	@Override
	public void accept(Object event) {
		owner.controller.showChoices(new String[] {"*.jrb"}, OpenFileRunnable.class.getName());
	}
}
