package unnamed;

import com.fensalix.bfolders.base.BaseController;

/**
 * Selection of the navigator around operations that change items.
 */
class ItemOperations
{
	/** The current location. */
	static SelectionState createSelection()
	{
		return BaseController.getInstance().getContext().getCurrentLocation();
	}

	/** Clears the selection of the location, returns the new location. */
	static SelectionState resolveFolder(SelectionState location)
	{
		// Returns whatever the shared context's resolveTarget gives back; callers should continue
		// with the returned state, not the argument.
		return BaseController.getInstance().getContext().resolveTarget(location);
	}

	/** Clears the selection of the location before its items change. */
	static SelectionState prepareSelection(SelectionState location)
	{
		// Same call as resolveFolder: both names end in resolveTarget on the one shared context.
		return BaseController.getInstance().getContext().resolveTarget(location);
	}

	/** Selects the items at the location. */
	static SelectionState select(SelectionState location, Object[] items)
	{
		// Goes through the controller singleton, so the selection changes on the single shared
		// context.
		return BaseController.getInstance().getContext().setSelection(location, items);
	}
}
