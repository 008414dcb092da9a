package unnamed;

/**
 * Class that reports a description of an undo error
 */
class UndoFailureReporter implements Runnable {
	
	/**
	 * Target command
	 */
	final TransactionCommand command;

	/**
	 * Constructor
	 * @param command the command
	 */
	UndoFailureReporter(TransactionCommand command){
		this.command = command;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run()
	{
		// The message quotes the command's label. For example, label Delete gives 'Delete' cannot
		// be undone.
		this.command.services.showDialog("Undo problem", 
				String.format("'%s' cannot be undone.", 
						this.command.getLabel()));
	}
}
