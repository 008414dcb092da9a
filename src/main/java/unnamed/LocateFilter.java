/*
 * Location filter whose match is decided entirely by LocateHandler.canLocate on the selection.
 */
package unnamed;

class LocateFilter extends LocationFilter {

	final LocateHandler delegate;

	LocateFilter(LocateHandler delegate) {
		this.delegate = delegate;
	}

	@Override
	public boolean matchesItem(SelectionState selection) {
		return LocateHandler.canLocate(selection);
	}

}
