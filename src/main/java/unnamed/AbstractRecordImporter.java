/*
 * Base for importers that use a RecordReader. parse creates an "Imported Data" folder under the
 * folders root and lets the parser read the input. It passes the parser an ImportCallback built
 * from this importer, that folder and the transaction, and returns the folder. Subclasses
 * implement importItem for a record's string fields.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.List;

/**
 * Base class for importers that read items with a RecordReader parser.
 *
 */
public abstract class AbstractRecordImporter extends AbstractImporter {

   RecordReader parser;
   
   /**
    * 
    * @param parser - object that actually parses incoming file
    */
   protected AbstractRecordImporter(Charset charset,
         DateFormats dateModel, RecordReader parser)
   {
      super(charset, dateModel);
      // Kept for the importer's lifetime; every call to parse reuses this one parser instance.
      this.parser = parser;
   }

   /**
    * Imports the parsed items into the folder.
    */
   protected abstract void importItem(Object folder,
         List<String> items, Transaction transaction);
   
   @Override
   public Object parse(Reader reader, Transaction transaction, IProgressMonitor monitor)
         throws IOException, ParseException
   {
      // Imported items go into a new folder
      Object topLevel = TransactionHelper.addFolder(TransactionHelper.getFoldersRoot(transaction),
            "Imported Data",
            transaction);

      parser.read(reader, new ImportCallback(this, topLevel, transaction));
      
      return topLevel;
   }

   /**
    * Copies values[index] into a free custom field of the item, with propertyName as the display
    * name, then blanks that entry. Null or empty values are skipped. With no free field the entry
    * stays as it was. E.g. values ["a","x"], index 1, "Phone" becomes ["a",""].
    */
   protected void saveField(Object item, List values, int index, String propertyName, Transaction transaction) {
      String value = (String)values.get(index);
      if (value != null && value.length() != 0) {
         CustomField itemType = this.findFreeCustomField(item, transaction);
         if (itemType != null) {
            itemType.setDisplayName(propertyName, transaction, item);
            itemType.setValue(value, transaction, item);
            values.set(index, "");
         }

      }
   }
}
