/*
 * Action that locates the single selected item of a virtual view by running a LocateItemJob
 * through the controller. canLocate holds the checks, and the enablement filter is built around
 * this action.
 */
package unnamed;

public class LocateHandler extends ActionBase {

    @Override
    public void execute(ExecutionTrigger holder) {
        SelectionState context = this.controller.getContext().getCurrentLocation();
        if (!canLocate(context))
            return;

        this.controller.runCommand(
                new LocateItemJob(context.getSingleSelection(), this.controller),
                null);
    }

    /**
     * Locating applies only in a virtual view, to a single selection that is not being edited, and
     * only when the view's accepts test rejects that item.
     */
    static boolean canLocate(SelectionState context) {
        if (context == null)
            return false;
        if (!context.getDataView().isVirtual())
            return false;
        if (context.getSingleSelection() == null || context.isEditing())
            return false;
        if (context.getDataView().accepts(context.getSingleSelection()))
            return false;
        return true;
    }

    @Override
    protected EnablementPolicy createEnabledFilter() {
        return new LocateFilter(this);
    }

}
