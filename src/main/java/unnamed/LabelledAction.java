package unnamed;

/* An action that shows its state (label, checked) on the menu items and tool items of its command. */
public interface LabelledAction {

	/**
	 * Called with each menu or tool item of the command, to write the current label and checked
	 * state.
	 */
	public void updateElement(ElementStateSink element);

}
