/*
 * Enables going to the parent whenever a location exists; a null state disables it.
 */
package unnamed;

class GoToParentFilter extends LocationFilter {
	final GoToParentHandler owner;

	GoToParentFilter(GoToParentHandler owner) {
		this.owner = owner;
	}

	@Override
	public boolean matchesItem(SelectionState state) {
		return state != null;
	}
}
