package unnamed;

import com.fensalix.bfolders.base.BaseController;

/**
 * Access to the current location of the navigator.
 */
public class NavigatorLocation
{
	public static SelectionState getSelection()
	{
		return BaseController.getInstance().getContext().getCurrentLocation();
	}

	/**
	 * Same result as getSelection.
	 */
	public static SelectionState getCurrentSelection()
	{
		return getSelection();
	}

	/** Selects the items at the location; the tag tells listeners which job did it. */
	public static SelectionState setSelection(SelectionState location, Object[] items, Class tag)
	{
		// Unlike ItemOperations.select, this passes a tag through setSelectionWithTag.
		return BaseController.getInstance().getContext().setSelectionWithTag(location, items, tag);
	}
}
