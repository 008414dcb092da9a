package unnamed;

class ItemFilter2
	implements EnablementPolicy
{
	final RedoAction	owner;

	ItemFilter2( RedoAction redoaction )
	{
		owner = redoaction;
	}
	
	@Override
	public void configure( FilterOptions filteroptions )
	{
		filteroptions.recursive = true;
	}
	
	@Override
	public boolean matches( BindingContext syncoptions )
	{
		return !syncoptions.redoHistoryEmpty && owner.canEdit();
	}	
 
}
