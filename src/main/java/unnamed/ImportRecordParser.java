/*
 * Imports CSV records into the transaction, one item per record, placed in the folder that
 * resolvePath finds for column 12 using the folder type jla:Folder. Column 0 chooses the item
 * kind: "Web Logins" and "Email Accts" become password items, "Credit Cards" becomes a credit
 * card, and any other value becomes a note. Columns that are not mapped to properties are joined
 * into a note text. Records with two or fewer fields are skipped, and any other length except 13
 * throws ImportException.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.Transaction;

import java.nio.charset.Charset;
import java.util.List;

public class ImportRecordParser extends AbstractRecordImporter
{
   public ImportRecordParser(Charset charset, DateFormats dateFormats)
   {
      super(charset, dateFormats, new CsvReader());
   }

   // Converts CR LF, CR and vertical tab line breaks in every field to \n
      private void trimLineEndings(List record)
      {
      for (int i = 0; i < record.size(); ++i)
      {
         // Every field must be a String or the cast fails, and the list must support set because
         // values are replaced in place.
         String v = (String) record.get(i);
         // CR LF has to be replaced before a lone CR; otherwise "a\r\nb" would become "a\n\nb".
         v = v.replace("\r\n", "\n");
         v = v.replace('\r', '\n');
         v = v.replace((char)11, '\n');
         record.set(i, v);
      }
   }

   @Override
   protected void importItem(Object parent, List record, Transaction txn) throws ImportException
   {
      // Normalizing first means every note built below contains only \n line breaks.
      trimLineEndings(record);

      // Records with 0, 1 or 2 fields are ignored silently, and this check runs before
      // record.get(0) is read.
      if (record.size() <= 2)
      {
         return;
      }

      if ("Web Logins".equals(record.get(0)))
      {
         if (record.size() != 13)
         {
            throw new ImportException();
         }

         // The item is created in the resolved folder before any property is set; columns 1 to 4
         // become title, user, password and location.
         Object item = txn.addItem(resolvePath(parent, (String) record.get(12), "jla:Folder", txn), "jla:Password");

         txn.setPropertyAsString(item, "jlas:title", (String) record.get(1));
         txn.setPropertyAsString(item, "jlas:user", (String) record.get(2));
         txn.setPropertyAsString(item, "jlas:pass", (String) record.get(3));
         txn.setPropertyAsString(item, "jlas:location", (String) record.get(4));
         // The note joins columns 5 to 9 and column 11 and never reads column 10. Every non-empty
         // column is followed by a newline except column 11. For example, column 5 "a", column 9
         // "b" and an empty column 11 give "a\nb\n".
         StringBuffer note = new StringBuffer();
         String str;
         str = (String) record.get(5);
         if (str.length() > 0)
         {
            note.append(str);
            note.append('\n');
         }

         str = (String) record.get(6);
         if (str.length() > 0)
         {
            note.append(str);
            note.append('\n');
         }

         str = (String) record.get(7);
         if (str.length() > 0)
         {
            note.append(str);
            note.append('\n');
         }

         str = (String) record.get(8);
         if (str.length() > 0)
         {
            note.append(str);
            note.append('\n');
         }

         str = (String) record.get(9);
         if (str.length() > 0)
         {
            note.append(str);
            note.append('\n');
         }

         str = (String) record.get(11);
         if (str.length() > 0)
         {
            note.append(str);
         }

         // The note property and the HasNote mixin are added only when at least one column
         // contributed text.
         if (note.length() > 0)
         {
            txn.setPropertyAsString(item, "jlas:note", note.toString());
            txn.addMixin(item, "jla:HasNote");
         }
      }
      else if ("Credit Cards".equals(record.get(0)))
      {
         if (record.size() != 13)
         {
            throw new ImportException();
         }

         // Credit cards map columns 1 to 6 to title, number, expiry, holder, PIN and bank.
         Object item = txn.addItem(resolvePath(parent, (String) record.get(12), "jla:Folder", txn), "jla:CreditCard");

         txn.setPropertyAsString(item, "jlas:title", (String) record.get(1));
         txn.setPropertyAsString(item, "jlas:number", (String) record.get(2));
         txn.setPropertyAsString(item, "jla:expiry", (String) record.get(3));
         txn.setPropertyAsString(item, "jlas:holder", (String) record.get(4));
         txn.setPropertyAsString(item, "jlas:pin", (String) record.get(5));
         txn.setPropertyAsString(item, "jlas:bank", (String) record.get(6));

         // The note comes only from columns 7, 8, 9 and 11, because columns 5 and 6 are already
         // stored as properties.
         StringBuffer note = new StringBuffer();
         String str;
         str = (String) record.get(7);
         if (str.length() > 0)
         {
            note.append(str);
            note.append('\n');
         }

         str = (String) record.get(8);
         if (str.length() > 0)
         {
            note.append(str);
            note.append('\n');
         }

         str = (String) record.get(9);
         if (str.length() > 0)
         {
            note.append(str);
            note.append('\n');
         }

         str = (String) record.get(11);
         if (str.length() > 0)
         {
            note.append(str);
         }

         if (note.length() > 0)
         {
            txn.setPropertyAsString(item, "jlas:note", note.toString());
            txn.addMixin(item, "jla:HasNote");
         }
      }
      else if ("Email Accts".equals(record.get(0)))
      {
         if (record.size() != 13)
         {
            throw new ImportException();
         }

         Object item = txn.addItem(resolvePath(parent, (String) record.get(12), "jla:Folder", txn), "jla:Password");

         txn.setPropertyAsString(item, "jlas:title", (String) record.get(1));
         txn.setPropertyAsString(item, "jlas:user", (String) record.get(2));
         txn.setPropertyAsString(item, "jlas:pass", (String) record.get(3));
         txn.setPropertyAsString(item, "jlas:location", (String) record.get(4));

         StringBuffer note = new StringBuffer();
         String str;
         str = (String) record.get(5);
         if (str.length() > 0)
         {
            // Column 5 gets a label in front, so "h" becomes "SMTP Host: h\n".
            note.append("SMTP Host: " + str);
            note.append('\n');
         }

         str = (String) record.get(6);
         if (str.length() > 0)
         {
            note.append(str);
            note.append('\n');
         }

         str = (String) record.get(7);
         if (str.length() > 0)
         {
            note.append(str);
            note.append('\n');
         }

         str = (String) record.get(8);
         if (str.length() > 0)
         {
            note.append(str);
            note.append('\n');
         }

         str = (String) record.get(9);
         if (str.length() > 0)
         {
            note.append(str);
            note.append('\n');
         }

         str = (String) record.get(11);
         if (str.length() > 0)
         {
            note.append(str);
         }

         if (note.length() > 0)
         {
            txn.setPropertyAsString(item, "jlas:note", note.toString());
            txn.addMixin(item, "jla:HasNote");
         }
      }
      else
      {
         if (record.size() != 13)
         {
            throw new ImportException();
         }

         // A plain note item has no title property; all of its text goes into the note.
         Object item = txn.addItem(resolvePath(parent, (String) record.get(12), "jla:Folder", txn), "jla:Note");

         StringBuffer note = new StringBuffer();
         String str;

         // The category comes first, followed by " - ", so the category "Misc" and the title "T"
         // start the note as "Misc - T\n".
         str = (String) record.get(0);
         if (str.length() > 0)
         {
            note.append(str);
            note.append(" - ");
         }

         str = (String) record.get(1);
         if (str.length() > 0)
         {
            note.append(str);
            note.append('\n');
         }

         str = (String) record.get(2);
         if (str.length() > 0)
         {
            note.append(str);
            note.append('\n');
         }

         str = (String) record.get(3);
         if (str.length() > 0)
         {
            note.append(str);
            note.append('\n');
         }

         str = (String) record.get(4);
         if (str.length() > 0)
         {
            note.append(str);
            note.append('\n');
         }

         str = (String) record.get(5);
         if (str.length() > 0)
         {
            note.append(str);
            note.append('\n');
         }

         str = (String) record.get(6);
         if (str.length() > 0)
         {
            note.append(str);
            note.append('\n');
         }

         str = (String) record.get(7);
         if (str.length() > 0)
         {
            note.append(str);
            note.append('\n');
         }

         str = (String) record.get(8);
         if (str.length() > 0)
         {
            note.append(str);
            note.append('\n');
         }

         str = (String) record.get(9);
         if (str.length() > 0)
         {
            note.append(str);
            note.append('\n');
         }

         str = (String) record.get(11);
         if (str.length() > 0)
         {
            note.append(str);
         }

         // Unlike the other branches, the note is always set, even when empty, and no HasNote
         // mixin is added.
         txn.setPropertyAsString(item, "jlas:note", note.toString());
      }
   }
}
