/*
 * Exports the folder of the current location in three forms within one transaction: a plain-text
 * tree, an HTML table wrapped as a full HTML document, and an XML serialization; the session then
 * receives all three as one export result.
 */
package unnamed;

import com.fensalix.bfolders.base.Contextual;
import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

import org.w3c.dom.Document;

public class ReportExportJob extends AbstractJob {
  private final SelectionState dataSource;

  public ReportExportJob( Contextual owner ) {
    // The location is read when the job is created, not when it runs.
    this.dataSource = owner.getContext().getCurrentLocation();
  }

  @Override
  protected void runInTransaction( Transaction transaction, IProgressMonitor monitor ) {
    Object selectedFolder = dataSource.getFolder();
    String plainText = "";
    String htmlContent = "";
    String xmlData = null;

    DateFormats dateFormats = SettingsBase.getInstance().getFormats();

    ItemTextFormatter textGenerator = new ItemTextFormatter();
    plainText += textGenerator.formatTree( dataSource, selectedFolder, dateFormats, transaction );

    HtmlTableWriter htmlGenerator = new HtmlTableWriter();
    htmlContent += htmlGenerator.toHtml( dataSource, selectedFolder, dateFormats, transaction );
    htmlContent = HtmlHelper.document( htmlContent );

    // Passes the folder as a one-element array, so the XML root holds a single element for it.
    Document xmlDoc = XmlItemSerializer.toXmlDocument( new Object[] {selectedFolder}, transaction );
    xmlData = XmlItemSerializer.toXmlString( xmlDoc );

    ExportResult results = new ExportResult( plainText, htmlContent, xmlData );

    session.deliver( results );
  }
}
