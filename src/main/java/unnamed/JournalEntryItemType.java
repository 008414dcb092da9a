/*
 * Singleton item type for journal entries. The private constructor builds one fixed form with a
 * strong title field, a date-and-time field, a notes field and the jla:HasNote mixin, and
 * createView returns that same descriptor for any context. prepare stamps the given item with the
 * current time, and getLabelFor puts the formatted date in front of the title when a date exists.
 * accepts returns false for every tag, and getKind always reports JOURNAL_ENTRY.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

import java.util.Calendar;
import java.util.Date;

public class JournalEntryItemType extends ItemType {

    private FormDescriptor descriptor;

    private static JournalEntryItemType instance;

    public final static String ITEM_TYPE_NAME = "jla:JEntry";
    public final static String TITLE_PROPERTY = "jlas:title";
    /**
     * JournalEntryDateComparator also sorts entries by this property.
     */
    public final static String WHEN_PROPERTY = "jla:when";

    private JournalEntryItemType() {
        AbstractEntry[] fieldDescriptors = new AbstractEntry[] {
                              new PropertyDescriptor( 
                                  TITLE_PROPERTY,
                                  CMsg.getMessage("itemType.titleProperty"),
                                  EditMode.EDIT_MODE_ONLY,
                                  FieldDataType.TITLE, FieldEmphasis.STRONG ),
                              new PropertyDescriptor(
                                  WHEN_PROPERTY,
                                  CMsg.getMessage("journalEntryItemType.whenProperty"),
                                  EditMode.EDIT_MODE_ONLY,
                                  FieldDataType.DATE_AND_TIME),
                              new NotesFieldDescriptor(
                                  CMsg.getMessage("itemType.notes"), true, ItemKind.NOTE ),
                              new MixinProperty( "jla:HasNote" ) };
        
        descriptor = new FormDescriptor(
                ITEM_TYPE_NAME, 
                CMsg.getMessage("journalEntryItemType.journalEntryFormDescriptor"),
                true,
                ItemKind.JOURNAL_ENTRY,
                null,
                fieldDescriptors );
    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static JournalEntryItemType getInstance() {
        if (instance == null) {
            instance = new JournalEntryItemType();
        }
        return instance;
    }

    @Override
    protected void prepare( Transaction transaction, Object item ) {
        // Uses the current time in the default time zone at the moment of the call.
        transaction.setPropertyAsDate( item, WHEN_PROPERTY, Calendar.getInstance() );
    }

    @Override
    public String getName() {
        return ITEM_TYPE_NAME;
    }
    
    @Override
    public FormDescriptor createView( FormContext config ) {
        return descriptor;
    }
    
    @Override
    public boolean accepts( String tag ) {
        return false;
    }


    @Override
    public String getLabelFor( Transaction transaction, Object item, DateFormats dateFormats ) {
        Calendar when = transaction.getPropertyAsDate(item, WHEN_PROPERTY );

        // With no date, the label is just the title text; with a date and the title "Trip", it
        // becomes the formatted date, " - ", then "Trip".
        if( when == null ) {
            return transaction.getPropertyAsText( item, TITLE_PROPERTY );
        } else {
            Date whenDate = when.getTime();
            return dateFormats.dateFormat.format(whenDate) + " - " + transaction.getPropertyAsText( item, TITLE_PROPERTY );
        }
    }
    
    @Override
    public ItemKind getKind( Transaction transaction, Object item, DateFormats dateFormats ) {
        return ItemKind.JOURNAL_ENTRY;
    }
    
    

}
