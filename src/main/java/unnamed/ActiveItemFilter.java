/*
 * Location filter that matches every non-null selection whose data view is not virtual.
 */
package unnamed;

class ActiveItemFilter extends LocationFilter {

	final ExpandCollapseHandler owner;

	ActiveItemFilter(ExpandCollapseHandler owner) {
		this.owner = owner;
	}

	@Override
	public boolean matchesItem(SelectionState selection) {
		// Null is checked first, so getDataView is only called on a real selection.
		if (selection == null || selection.getDataView().isVirtual())
			return false;

		return true;
	}

}
