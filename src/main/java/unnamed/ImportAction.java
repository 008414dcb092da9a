/*
 * Passes an ImportTask to the controller and reports any exception from that hand-off through the
 * controller. Enablement comes from an AccessibleItemFilter.
 */
package unnamed;

public class ImportAction extends ActionBase {

    @Override
    public void execute(ExecutionTrigger target) {

        try {
            controller.handle(new ImportTask(controller), null);            
            
        } catch (Exception e) {
            controller.reportError(e);
        }
    }

    @Override
    protected EnablementPolicy createEnabledFilter() {
        return new AccessibleItemFilter(this);
    }

}
