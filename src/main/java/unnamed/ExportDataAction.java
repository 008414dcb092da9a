package unnamed;

import com.fensalix.bfolders.messages.CMsg;

public class ExportDataAction extends AbstractDatabaseHandler
{
   @Override
   public void execute(ValueHolder2 context)
   {
      controller.openChoiceDialog(CMsg.getMessage("exportDataHandler.exportDataDialog.title"), CMsg
            .getMessage("exportDataHandler.exportDataDialog.message"), new CsvExportListener(this), null);
   }
}
