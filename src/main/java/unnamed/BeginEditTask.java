/*
 * Logging task that, when run, starts editing the owner's current selection with the state given
 * at construction.
 */
package unnamed;

class BeginEditTask extends LoggingTask
{
	final EditCurrentFolderTask	owner;
	private final SelectionState state;
	
	BeginEditTask( EditCurrentFolderTask editcurrentfoldertask , SelectionState state )
	{
		super();
		owner = editcurrentfoldertask;
		this.state = state;
	}
	
	@Override
	protected void execute()
	{
		owner.currentSelection.beginEdit(state);
	}
}
