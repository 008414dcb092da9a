package unnamed;

class ItemFilter extends ItemFilter4 {
	final CopyFolderToClipboardHandler owner;

	ItemFilter(CopyFolderToClipboardHandler owner) {
		super();
		this.owner = owner;
	}

	@Override
	public	boolean matchesItem( SelectionState ss ) {
		if( ss == null ) return false;
		if( ss.getExpanded() ) return false;
		return true;
	}
}
