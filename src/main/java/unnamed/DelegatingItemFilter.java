package unnamed;

class DelegatingItemFilter extends ItemFilter4
{
	final AbstractSelectionAction owner;
	
	DelegatingItemFilter(AbstractSelectionAction owner){
		this.owner = owner;
		
	}
	@Override
	public boolean matchesItem(SelectionState state)
	{
		return owner.isApplicable(state);
	}
}
