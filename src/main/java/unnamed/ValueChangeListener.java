package unnamed;

import com.fensalix.bfolders.base.ValueListener;

/**
 * Tells a value listener that the value has changed.
 */
class ValueChangeListener implements Runnable {
	private final ValueListener listener;

	ValueChangeListener(ValueListener listener) {
		this.listener = listener;
	}

	/**
	 * Passes null: the listener learns only that something changed, not the new value.
	 */
	public void run() {
		listener.onValueChanged(null);
	}
}
