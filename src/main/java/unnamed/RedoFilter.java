package unnamed;

class RedoFilter
	implements SidebarFilterPolicy
{
	final RedoAction	owner;

	RedoFilter( RedoAction redoaction )
	{
		owner = redoaction;
	}
	
	@Override
	public void configure( FilterOptions filteroptions )
	{
		filteroptions.dependsOnHistory = true;
	}
	
	@Override
	public boolean matches( SyncOptions syncoptions )
	{
		return !syncoptions.enabled && owner.hasOperation();
	}	
 
}
