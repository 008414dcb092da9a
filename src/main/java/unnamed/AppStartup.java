package unnamed;

public class AppStartup extends LabelledCommand {
	public AppStartup(){}

	@Override
	public void execute(ValueHolder2 threadPool) {
		new ToggleCollapsedJob( controller ).scheduleNow();
	}

	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new ActiveItemFilter( this );
	}

	@Override
	protected EnablementPolicy getTarget() {
		return new DefaultActionLabelUpdater( this );
	}
}
