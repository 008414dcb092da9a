/*
 * Command that schedules a DefaultActionJob for the controller when run. A NonEmptyFilter decides
 * its enablement, and an ItemDefaultActionLabelUpdater is its label target.
 */
package unnamed;

public class TemplateAction extends LabelledCommand {

    @Override
    protected EnablementPolicy createEnabledFilter() {
        return new NonEmptyFilter(this);
    }

    @Override
    public void execute(ExecutionTrigger event) {

        DefaultActionJob job = new DefaultActionJob(this.controller);
        job.scheduleNow();
    }

    @Override
    protected EnablementPolicy getTarget() {
        return new ItemDefaultActionLabelUpdater(this);
    }

}
