package unnamed;

public class ExpandCollapseHandler extends LabelledCommand {
	public ExpandCollapseHandler(){}

	@Override
	public void execute(ValueHolder2 threadPool) {
		new ToggleCollapsedJob( controller ).scheduleNow();
	}

	@Override
	protected SidebarFilterPolicy createEnabledFilter() {
		return new ActiveItemFilter( this );
	}

	@Override
	protected SidebarFilterPolicy getTarget() {
		return new FolderDefaultActionLabelUpdater( this );
	}
}
