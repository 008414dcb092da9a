/*
 * Asks the user to confirm restoring the default templates through the controller's choice dialog,
 * with title and message taken from CMsg and a RestoreTemplatesCallback built on this action.
 * Enablement comes from FoldersViewFilter.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;

public class RestoreTemplatesAction extends ActionBase {


    @Override
    public void execute(ExecutionTrigger target) {
        controller.openChoiceDialog(CMsg.getMessage("restoreStandartTemplatesHandler.restsoreDefaultsMessageDialog.title"), CMsg.getMessage("restoreStandartTemplatesHandler.restsoreDefaultsMessageDialog.message"), new RestoreTemplatesCallback(this), null);
    }

    @Override
    protected EnablementPolicy createEnabledFilter() {
        return new FoldersViewFilter(this);
    }

}
