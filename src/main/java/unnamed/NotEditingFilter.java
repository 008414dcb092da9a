/*
 * Location filter that matches any non-null location not in editing mode; a null location never
 * matches.
 */
package unnamed;

class NotEditingFilter extends LocationFilter {
	final CopyFolderToClipboardHandler owner;

	NotEditingFilter(CopyFolderToClipboardHandler owner) {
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
