/*
 * Runnable that gets the page for one print option from the dialog's print job and shows that text
 * in its HTML pane.
 */
package unnamed;

class SetTextRunnable implements Runnable {
	final PrintDialog owner;
	private final PrintOption value;

	SetTextRunnable(PrintDialog owner, final PrintOption value) {
		this.owner = owner;
		this.value = value;
	}

	@Override
	public void run() {
		String text = owner.printJob.getPage(value);
		owner.htmlPane.setText(text);
	}
}
