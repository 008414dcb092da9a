package unnamed;

public class CreateChildAction extends ActionBase {

    @Override
    public void execute(ValueHolder2 holder) {
        SelectionState context = this.controller.getContext().getCurrentLocation();
        if (!canCreateChild(context))
            return;

        this.controller.runCommand(
                new RefreshItemOperation(context.getSingleSelection(), this.controller),
                null);
    }

    static boolean canCreateChild(SelectionState context) {
        if (context == null)
            return false;
        if (!context.getDataView().isEnabled())
            return false;
        if (context.getSingleSelection() == null || context.isEditing())
            return false;
        if (context.getDataView().accepts(context.getSingleSelection()))
            return false;
        return true;
    }

    @Override
    protected EnablementPolicy createEnabledFilter() {
        return new DelegatingFilter2(this);
    }

}
