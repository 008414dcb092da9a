/*
 * On execute, the action hands an EditCurrentFolderTask built on itself to the controller. Its
 * enablement comes from an EditFolderFilter.
 */
package unnamed;

import com.fensalix.bfolders.base.Contextual;

public class EditFolderHandler extends ActionBase {
    
    Contextual context = controller;

    @Override
    public void execute(ExecutionTrigger target) {
        controller.handle(new EditCurrentFolderTask(this), null);
    }

    @Override
    protected EnablementPolicy createEnabledFilter() {
        return new EditFolderFilter(this);
    }
}
