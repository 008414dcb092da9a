/*
 * Command that schedules a ToggleCollapsedJob on the controller when executed; its enablement
 * policy is an ActiveItemFilter and its target is a FolderDefaultActionLabelUpdater.
 */
package unnamed;

public class ExpandCollapseHandler extends LabelledCommand {
	public ExpandCollapseHandler(){}

	@Override
	public void execute(ExecutionTrigger threadPool) {
		new ToggleCollapsedJob( controller ).scheduleNow();
	}

	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new ActiveItemFilter( this );
	}

	@Override
	protected EnablementPolicy getTarget() {
		return new FolderDefaultActionLabelUpdater( this );
	}
}
