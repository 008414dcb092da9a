package unnamed;

	class OtherDeviceFilter extends LocationFilter {
		final ViewBase owner;

		OtherDeviceFilter(final ViewBase owner) {
			this.owner = owner;
		}
		
		@Override
		public boolean matchesItem(SelectionState location) {
			if ( location == null || location.getDataView() == owner.view ) {
				return false;
			}
			return true;
		}
	}
