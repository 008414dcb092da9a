package unnamed;

import com.fensalix.bfolders.messages.CMsg;

public class SaveAsTemplateAction extends ActionBase {

    @Override
    public void execute(ExecutionTrigger holder) {
        // Asks for a template name in a dialog with an empty title. The input goes to
        // StringInputHandler.
        this.controller.openTitledChoiceDialog("", CMsg.getMessage("saveAsTemplateHandler.newCardTemplate"),
                CMsg.getMessage("itemType.titleProperty"), new StringInputHandler(this),
                null);
    }

    @Override
    protected EnablementPolicy createEnabledFilter() {
        return new SaveAsTemplateFilter(this);
    }

}
