package unnamed;

class ItemFilter extends ItemFilter4 {
	final ImportCommand owner;

	ItemFilter(ImportCommand owner) {
		super();
		this.owner = owner;
	}

	@Override
	public	boolean matchesItem( SelectionState ss ) {
		if( ss == null ) return false;
		if( ss.isEditing() ) return false;
		return true;
	}
}
