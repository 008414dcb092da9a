package unnamed;

class EntryActionTask extends LoggingTask
{
	final EditCurrentFolderTask	owner;
	private final SelectionState state;
	
	EntryActionTask( EditCurrentFolderTask editcurrentfoldertask , SelectionState state )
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
