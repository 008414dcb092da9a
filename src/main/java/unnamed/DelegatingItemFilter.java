/*
 * Location filter that accepts an item exactly when its owning selection action finds the state
 * applicable.
 */
package unnamed;

class DelegatingItemFilter extends LocationFilter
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
