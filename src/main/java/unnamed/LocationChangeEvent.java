package unnamed;

import java.util.EventObject;

/**
 * Location change of the Navigator: the previous and the new location,
 * what changed between them and the tag (the class of the job that caused it).
 */
public class LocationChangeEvent extends EventObject
{
	private final SelectionState previous;
	private final SelectionState current;
	private final boolean dataViewChanged;
	private final boolean folderChanged;
	private final boolean selectionChanged;
	private final boolean editModeChanged;
	private final boolean dirtyChanged;
	private final Object tag;

	public LocationChangeEvent(Navigator source, SelectionState previous, SelectionState current,
			boolean dataViewChanged, boolean folderChanged, boolean selectionChanged,
			boolean editModeChanged, boolean dirtyChanged, Object tag)
	{
		// The Navigator becomes the EventObject source, so getSource returns it.
		super(source);
		this.previous = previous;
		this.current = current;
		this.dataViewChanged = dataViewChanged;
		this.folderChanged = folderChanged;
		this.selectionChanged = selectionChanged;
		this.editModeChanged = editModeChanged;
		this.dirtyChanged = dirtyChanged;
		this.tag = tag;
	}

	/**
	 * Aliases: getPrevious and getOldState return the previous location; the six getters after
	 * them all return the same new location.
	 */
	public SelectionState getPrevious()
	{
		return previous;
	}

	public SelectionState getOldState()
	{
		return previous;
	}

	public SelectionState getState()
	{
		return current;
	}

	public SelectionState getNewState()
	{
		return current;
	}

	public SelectionState getSelectionState()
	{
		return current;
	}

	public SelectionState getLocation()
	{
		return current;
	}

	/** The new location, null when the history was cleared. */
	public SelectionState getItem()
	{
		return current;
	}

	/** The new location as a session value (its owner is the folder). */
	public ISessionValue getValue()
	{
		// Returns the same object as getState, typed as a session value.
		return current;
	}

	/**
	 * isDataViewChanged, dataViewChanged, isInputChanged and stateChanged all return this one
	 * flag.
	 */
	public boolean isDataViewChanged()
	{
		return dataViewChanged;
	}

	public boolean dataViewChanged()
	{
		return dataViewChanged;
	}

	/** The tree input (the data view) changed. */
	public boolean isInputChanged()
	{
		return dataViewChanged;
	}

	/** The data view changed, or the location appeared or went away. */
	public boolean stateChanged()
	{
		return dataViewChanged;
	}

	public boolean isFolderChanged()
	{
		return folderChanged;
	}

	public boolean folderChanged()
	{
		return folderChanged;
	}

	/**
	 * Same flag as folderChanged; a data view, selection, edit mode or dirty change alone gives
	 * false.
	 */
	public boolean isChanged()
	{
		return folderChanged;
	}

	/** What the folder summary shows changed. */
	public boolean contentChanged()
	{
		// A selection-only change gives false here.
		return dataViewChanged || folderChanged;
	}

	public boolean isSelectionChanged()
	{
		return selectionChanged;
	}

	/** The list has to show another folder or selection. */
	public boolean isNavigation()
	{
		// Edit mode and dirty changes alone do not count as navigation.
		return dataViewChanged || folderChanged || selectionChanged;
	}

	public boolean isEditModeChanged()
	{
		return editModeChanged;
	}

	public boolean isDirtyChanged()
	{
		return dirtyChanged;
	}

	/**
	 * Both return the constructor's tag unchanged; it is typed Object, so compare it as the sender
	 * passed it.
	 */
	public Object getTargetClass()
	{
		return tag;
	}

	public Object getJobClass()
	{
		return tag;
	}
}
