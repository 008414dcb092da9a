package unnamed;

class FolderItemFilter extends ItemFilter4
{
	final RestoreTemplatesAction owner;
	
	FolderItemFilter(RestoreTemplatesAction owner) {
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
