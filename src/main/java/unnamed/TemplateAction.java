package unnamed;

public class TemplateAction extends LabelledCommand {

    @Override
    protected SidebarFilterPolicy createPrimaryAction() {
        return new NonEmptyFilter(this);
    }

    @Override
    public void execute(ValueHolder2 event) {

        DefaultActionJob job = new DefaultActionJob(this.controller);
        job.schedule();
    }

    @Override
    protected SidebarFilterPolicy getTarget() {
        return new DefaultActionLabelUpdater2(this);
    }

}
