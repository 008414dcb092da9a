/*
 * Exports all data from the job's transaction as text in the configured formats, writes it to the
 * output file as UTF-8, then queues a dialog showing the file's path and length. An IOException
 * deletes the file and is rethrown.
 */
package unnamed;

import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import lombok.SneakyThrows;

public class ExportDataOperation extends AbstractJob {

    private File outputFile;

    public ExportDataOperation(File outputFile) {
        this.outputFile = outputFile;
    }

    @Override
    @SneakyThrows
    protected void runInTransaction(Transaction transaction, IProgressMonitor pm) {
        try {
            DataExporter exporter = new DataExporter(
                SettingsBase.getInstance().getFormats());
            String text = exporter.exportAll(transaction);
            FileOutputStream fileOtputStream = new FileOutputStream(outputFile);
            // UTF-8 is fixed here instead of using the platform default charset.
            OutputStreamWriter writer = new OutputStreamWriter(fileOtputStream, Charset.forName("UTF-8"));
            try {
                writer.write(text);
            } finally {
                // Closing in finally flushes the text and releases the file even when write
                // throws.
                writer.close();
            }

            // show success dialog with selected file path and size information
            final String message =
                String.format(CMsg.getMessage("exportOperation.dataExportInformation"),
                              outputFile.getAbsolutePath(),
                              outputFile.length());
            UiExecutor.asyncExec(
                new ExportDataTask(this, message));
        } catch (IOException e1) {
            // remove partially written file when IOException happened
            outputFile.delete();
            // SneakyThrows lets this checked IOException leave the method without a throws clause.
            throw e1;
        }
    }

}
