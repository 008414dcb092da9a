/*
 * Location filter whose match depends entirely on EditItemTask.canEdit for the given location.
 */
package unnamed;

	class ModelFilter extends LocationFilter {
		final EditItemHandler owner;

		ModelFilter(final EditItemHandler owner) {
			this.owner = owner;
		}
		
		@Override
		public boolean matchesItem(SelectionState location) {
			return EditItemTask.canEdit(location);
		}
	}
