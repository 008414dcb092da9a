/*
 * Used by the restore templates action: matches only a non-null state whose data view is the
 * FOLDER element kind.
 */
package unnamed;

class FoldersViewFilter extends LocationFilter
{
	final RestoreTemplatesAction owner;
	
	FoldersViewFilter(RestoreTemplatesAction owner) {
		this.owner = owner;
		
	}
	@Override
	public boolean matchesItem(SelectionState state)
	{
		if (state!=null && state.getDataView()==ElementKind.FOLDER)	{
			return true;
		}
		return false;
	}


}
