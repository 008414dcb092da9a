package unnamed;

	class ModelFilter extends LocationFilter {
		final ActionRunner owner;

		ModelFilter(final ActionRunner owner) {
			this.owner = owner;
		}
		
		@Override
		public boolean matchesItem(SelectionState location) {
			return EditItemTask.canEdit(location);
		}
	}
