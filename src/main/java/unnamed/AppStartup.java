package unnamed;

public class AppStartup extends LabelledCommand {
	public AppStartup(){}

	@Override
	public void startApp(ThreadPool threadPool) {
		new ToggleCollapsedJob( context ).scheduleNow();
	}

	@Override
	protected BindingSource getTarget() {
		return new TargetBindingSource( this );
	}

	@Override
	protected BindingSource createSecondaryPanel() {
		return new DefaultActionLabelUpdater( this );
	}
}
