/*
 * Handles the delete-database command by opening a localized choice dialog whose answer goes to a
 * DeleteDatabaseCallback built around this handler.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;

public class DeleteDatabaseHandler extends AbstractDatabaseHandler {
    @Override
    public void execute(ExecutionTrigger holder) {
        this.controller.openChoiceDialog(CMsg.getMessage("deleteDatabaseHandler.deleteDatabaseMessageDialog.title"),
                CMsg.getMessage("deleteDatabaseHandler.deleteDatabaseMessageDialog.message"),
                new DeleteDatabaseCallback(this), null);
    }
}
