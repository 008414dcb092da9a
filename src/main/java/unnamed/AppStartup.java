package unnamed;

public class AppStartup extends LabelledCommand {
	public AppStartup(){}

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
