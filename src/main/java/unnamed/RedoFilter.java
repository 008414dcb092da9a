/*
 * Enablement policy for RedoAction. It declares a dependence on history and matches only when the
 * redo history is not empty and the action has an operation.
 */
package unnamed;

class RedoFilter
	implements EnablementPolicy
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
	public boolean matches( BindingContext syncoptions )
	{
		return !syncoptions.redoHistoryEmpty && owner.hasOperation();
	}	
 
}
