package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.db.Transaction;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class CsvImporter extends AbstractRecordImporter {

	private ArrayList fields;
	private String itemType;
	String containerType;
        public final static String[] SUPPORTED_TYPES = {
             "jla:Password",   
             "jla:Note",
             "jla:CreditCard",
             "jla:Bookmark",
             "jla:Card",
             "jla:Contact",
             "jla:Task",
             "jla:JEntry"
        };

        public final static FieldDataType[] SUPPORTED_KINDS = {
            FieldDataType.AUTO, FieldDataType.EMAIL, FieldDataType.LONG_TEXT, FieldDataType.MAILING_ADDRESS, 
            FieldDataType.PASSWORD, FieldDataType.PERSON_NAME, FieldDataType.PHONE, FieldDataType.SECRET_NUMBER,
            FieldDataType.TEXT, FieldDataType.TITLE, FieldDataType.URI_UNC
        };

	public CsvImporter(ImportFormat format, Charset encoding, DateFormats formats, ArrayList fields, String itemType)
	{
		super(encoding,formats,(format==ImportFormat.CSV) ? new CsvReader() : new DelimitedReader());
		this.fields = fields;
		this.itemType = itemType;
                if (!ItemDescriber.contains(this.itemType, SUPPORTED_TYPES)) {
                    throw new IllegalArgumentException("Item type not supported");
                }
		if ("jla:Task".equals(this.itemType))
		{
			containerType = "jla:TaskList";
		}
		else if ("jla:JEntry".equals(this.itemType))
		{
			containerType = "jla:Journal";
		}
		else if ("jla:Contact".equals(this.itemType))
		{
			containerType = "jla:ContactList";
		}
		else
		{
			containerType = "jla:Folder";
		}
	}

	private int findFolderColumn()
	{
		int itemIndex = -1;
		for (int c1 = 0; c1 < fields.size(); c1++)
		{
			AbstractEntry item = (AbstractEntry)fields.get(c1);
			if (item instanceof DefaultFolderType)
			{
				itemIndex = c1;
				break;
			}
			
		}
		return itemIndex;
	}
        
	protected void importItem(Object parent, List nodes, Transaction trx)
	{
		int folderIndex = findFolderColumn();
		String folder = "";
		if (folderIndex>-1 && folderIndex<nodes.size())
		{
			folder = (String)nodes.get(folderIndex);
		}
		
		Object item = trx.addItem(resolvePath(parent,folder,containerType,trx), itemType );
		
		for (int c = 0; c < nodes.size() && c<fields.size(); c++)
		{
			String value = (String)nodes.get(c);
                        value = normalizeLineEnds(value);

			AbstractEntry entry = (AbstractEntry)fields.get(c);
			if (entry instanceof TypedProperty)
			{

                                TypedProperty prop = (TypedProperty)entry;

                                // Find current type and make sure it's supported
                                FieldDataType fieldType = prop.getFieldType(trx, item);
                                if (!ItemDescriber.contains(fieldType, SUPPORTED_KINDS)) {
                                    continue;
                                }
 
                                String oldValue = (String)prop.getValue(trx,item);
                                if (oldValue!=null && oldValue.length()>0) {
                                    value = oldValue+"\n"+value;
                                }

                                // Check if value fits longer texts
                                boolean expectNewline = fieldType==FieldDataType.LONG_TEXT || fieldType==FieldDataType.MAILING_ADDRESS;
                                if (!expectNewline) {
                                    value = value.replace('\n', ' ');
                                }

				prop.setValue(value,trx,item);
			}
		}
	}
	
        String normalizeLineEnds(String value) {
            return value.replace("\r\r\n", "\n").replace("\r\n", "\n").replace('\r', '\n').replace('\u000b', '\n');
        }
        
}
