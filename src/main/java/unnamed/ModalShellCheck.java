package unnamed;

/**
 * Runnable that records whether an
 * application-modal shell is open
 */
class ModalShellCheck implements Runnable {
	final LoginAidServer owner;
	boolean ready;

	/**
	 * Constructor
	 * @param owner
	 */
	ModalShellCheck(LoginAidServer owner) {
		this.owner = owner;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// ready stays false until run completes, then tells whether an application-modal shell was
		// open at that moment.
		ready = MainWindowTask
			.hasApplicationModalShell();
	}
}
