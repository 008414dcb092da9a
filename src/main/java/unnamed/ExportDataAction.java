/*
 * Opens a choice dialog with the export title and message, and passes the user's answer to a
 * CsvExportListener bound to this handler.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;

public class ExportDataAction extends AbstractDatabaseHandler
{
   @Override
   public void execute(ExecutionTrigger context)
   {
      controller.openChoiceDialog(CMsg.getMessage("exportDataHandler.exportDataDialog.title"), CMsg
            .getMessage("exportDataHandler.exportDataDialog.message"), new CsvExportListener(this), null);
   }
}
