package unnamed;

/**
 * Class that reports a description of a redo error
 */
class RedoFailureReporter implements Runnable {
	
	/**
	 * Target command
	 */
	final TransactionCommand command;

	/**
	 * Constructor
	 * @param command the command
	 */
	RedoFailureReporter(TransactionCommand command){
		this.command = command;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run()
	{
		// The message quotes the command's label. For example, label Rename gives 'Rename' cannot
		// be redone.
		this.command.services.showDialog("Redo problem", 
				String.format("'%s' cannot be redone.", 
						this.command.getLabel()));
	}
}
