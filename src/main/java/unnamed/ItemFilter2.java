package unnamed;

class ItemFilter2
	implements SidebarFilterPolicy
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
	public boolean matches( SyncOptions syncoptions )
	{
		return !syncoptions.enabled && owner.hasOperation();
	}	
 
}
