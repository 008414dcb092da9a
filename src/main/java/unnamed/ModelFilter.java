package unnamed;

	class ModelFilter extends ItemFilter4 {
		final EditItemHandler owner;

		ModelFilter(final EditItemHandler owner) {
			this.owner = owner;
		}
		
		@Override
		public boolean matchesItem(SelectionState location) {
			return ItemUpdateAction.canProcess(location);
		}
	}
