/*
 * Plain mutable holder of the location and the paste, undo and redo flags.
 */
package unnamed;

public class  BindingContext {
	public SelectionState location;
	public boolean hasItemsToPaste;
	public boolean undoHistoryEmpty;
	public boolean redoHistoryEmpty;
}
