package unnamed;

	class OtherDeviceFilter extends ItemFilter4 {
		final OtherDeviceSource owner;

		OtherDeviceFilter(final OtherDeviceSource owner) {
			this.owner = owner;
		}
		
		@Override
		public boolean matchesItem(SelectionState location) {
			if ( location == null || location.getDataView() == owner.dataView ) {
				return false;
			}
			return true;
		}
	}
