package unnamed;

import com.fensalix.bfolders.messages.CMsg;

/**
 * Restores the database from a backup: warns, then lets the user pick a *.jrb file.
 */
public class RestoreDatabaseHandler extends ActionBase {

    @Override
    public void execute(ExecutionTrigger target) {
        // The file chooser opens from RestoreDatabaseCallback once the warning is answered.
        controller.openChoiceDialog(CMsg.getMessage("restoreHandler.restoreDialog.title"), CMsg.getMessage("restoreHandler.restoreDialog.message"), new RestoreDatabaseCallback(this), null);
    }
}
