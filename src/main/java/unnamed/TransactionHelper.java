/*
 * Creates, versions and repairs the application's database layout, and offers static lookups over
 * it. A database is treated as new when no folders root with the fixed name exists under the
 * database root; createDefaultStructure then builds every special item, with the folders root
 * stamped at the current version. For an existing database, initApp only checks the version and
 * rejects it if it is older, newer or missing templates or location. initAndUpgradeApp instead
 * runs the cumulative upgrades and then restores templates and location. Special items are looked
 * up by fixed name under the root, and card templates and task contexts by UniqueID.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IAppInitializer;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.ItemIterator;
import com.fensalix.db.Transaction;
import com.fensalix.db.UniqueID;
import com.fensalix.db.exceptions.DatabaseNeedsToBeUpgraded;
import com.fensalix.db.exceptions.PathNotFoundException;
import com.fensalix.db.exceptions.UnsupportedDatabaseVersionException;
import com.fensalix.db.exceptions.ValueFormatException;

import java.util.ArrayList;
import java.util.List;

/**
 * Class containing helper methods specific to bFolders4 
 *
 */
public class TransactionHelper implements IAppInitializer {

    /**
     * Returned by getSyncInteropVersion.
     */
    public static final int CURRENT_VERSION = 4;

    public static final String FIELD_PREFIX = "jlaf:";
    public static final String FOLDER_PROPERTY_PREFIX = "jlas:";
    static final String       PREFIX                  = "jla:";
    public static final String TASK_PREFIX            = "jlat:";
    public static final String LIST_PREFIX            = "jlal:";
    /**
     * Written by initNewItem on every new item and excluded from copying by isInternalProperty.
     */
    static final String       CREATED_PROPERTY        = PREFIX + "crt";

    /**
     * The presence of this name under the root is what tells initApp and initAndUpgradeApp that
     * the database is not new.
     */
    private static final String FOLDERS_NAME = PREFIX + "folders";
    private static final String LOCATION_NAME = PREFIX + "location";

    static final String       TASK_CONTEXT_LIST_NAME  = PREFIX + "taskContextList";
    static final String       TRASH_NAME              = PREFIX + "trash";
    static final String       CARD_TEMPLATE_LIST_NAME = PREFIX + "cardTemplateList";

    /**
     * Stored only on the folders root, and read back by getDatabaseVersion.
     */
    private static final String VERSION_PROPERTY = PREFIX + "ver";

    /**
     * createDefaultStructure writes this value, and both init methods compare the stored version
     * against it.
     */
    private static final long DATABASE_VERSION = 4L;
    
    /**
     * Fixed IDs given to items at creation; storeCardTemplate finds the three template IDs again
     * so that a rerun updates a stock template instead of adding a second one.
     */
    private static final UniqueID FOLDERS_ID;
    static final UniqueID TASK_CONTEXT_LIST_ID;
    static final UniqueID TRASH_ID;
    static final UniqueID CARD_TEMPLATE_LIST_ID;
    static final UniqueID LOCATION_ID;
    static final UniqueID AC_TEMPLATE_ID;
    static final UniqueID BANK_ACCOUNT_TEMPLATE_ID;
    static final UniqueID COMBINATION_TEMPLATE_ID;
    static final UniqueID RESERVED_ID;
    
    static {
        // The strings are constants, so a parse failure can only come from a malformed literal; it
        // turns into an AssertionError and the class fails to initialize.
        try {
            FOLDERS_ID = UniqueID.createFromUUIDString( "0ff2f1e0-85fd-471c-8192-02e2708f4325" );
            TASK_CONTEXT_LIST_ID = UniqueID.createFromUUIDString( "9a659080-a7c7-42e0-a0f0-2be97d58272e" );
            TRASH_ID = UniqueID.createFromUUIDString( "83c1ca42-83e3-40ef-8626-20e366043aeb" );
            CARD_TEMPLATE_LIST_ID = UniqueID.createFromUUIDString( "eedba787-c187-4f07-a5be-d1897237cde4" );
            LOCATION_ID = UniqueID.createFromUUIDString( "c85ccc3f-2ea1-4a5a-ba71-cb0c98fb9d3c");
            AC_TEMPLATE_ID = UniqueID.createFromUUIDString( "f6984205-a120-4e1f-b06a-aabd9227dadc");
            BANK_ACCOUNT_TEMPLATE_ID = UniqueID.createFromUUIDString( "2c4922e8-8161-41ae-b765-bf62e03c8be7");
            COMBINATION_TEMPLATE_ID = UniqueID.createFromUUIDString( "d264cb4b-220c-4b4e-bc3e-71b39236e871");
            
            RESERVED_ID = UniqueID.createFromUUIDString( "b5f34456-0d73-4034-b057-73375b3a3b71");
        } catch (ValueFormatException e) {
            throw new AssertionError();
        }
    }
    
    @Override
    public void repair( List repairItems, Transaction transaction, IProgressMonitor progress, String title ) {
        // Bulk mode is entered before DatabaseRepairer changes anything, as the init methods also
        // do.
        transaction.beginBulkMode();
        DatabaseRepairer.repair( repairItems, transaction );
    }
    
    /**
     * The primary types that isSystemItem counts as system items.
     */
    private static final String[] ITEM_TYPES = new String[] {
        "jla:Folder",
        "jla:TaskList",
        "jla:Journal",
        "jla:ContactList",
        "jla:Trash",
        "jla:CardTemplateList",
        "jla:TaskContextList",
    };

    /**
     * Iniatilizes the application, including creating a default structure if database is empty.
     * This throws DatabaseNeedsToBeUpgraded
     */
    public void initApp( Transaction transaction, IProgressMonitor progress ) {
        // Bulk mode is started before any lookup or write, including the path that creates the
        // default structure.
        transaction.beginBulkMode();

        // Check for foldersRoot, if doesn't exist we have a new database
        Object rootItem = transaction.getRootItem();
        Object foldersRoot;
        try {
            // getItemByName throws PathNotFoundException when the name is missing, and that is the
            // sign of an empty database.
            foldersRoot = transaction.getItemByName( rootItem, FOLDERS_NAME );
        } catch (PathNotFoundException e) {
            // A freshly built structure already carries the current version, so the version checks
            // are skipped.
            createDefaultStructure( transaction );
            return;
        }

        // check that incompatible database wasn't open
        long version = getDatabaseVersion( foldersRoot, transaction );
        // For example, a stored 3 throws DatabaseNeedsToBeUpgraded, a stored 5 throws
        // UnsupportedDatabaseVersionException, and a missing property reads as 1 and also needs
        // upgrading.
        if( version < DATABASE_VERSION ) {
            throw new DatabaseNeedsToBeUpgraded();
        } else if( version > DATABASE_VERSION ) {
            throw new UnsupportedDatabaseVersionException();
        }
        // Even at the current version, the database still counts as needing an upgrade if
        // DatabaseUpgrader reports that card templates or the location are missing.
        if( hasObsoleteItems( transaction ) ) {
            throw new DatabaseNeedsToBeUpgraded();
        }
    }
    
    /**
     * Upgrades and initializes the application.
     * This is a combination of initApp and upgradeDatabase...
     */
    public void initAndUpgradeApp( Transaction transaction, IProgressMonitor progress, String checkPointLabel ) {
        transaction.beginBulkMode();

        // Check for foldersRoot, if doesn't exist we have a new database
        Object rootItem = transaction.getRootItem();
        Object foldersRoot;
        try {
            foldersRoot = transaction.getItemByName( rootItem, FOLDERS_NAME );
        } catch (PathNotFoundException e) {
            createDefaultStructure( transaction );
            return;
        }

        long version = getDatabaseVersion( foldersRoot, transaction );
        if( version < DATABASE_VERSION ) {
            // A newer database throws before any repair runs; an older one is upgraded first and
            // is then repaired like a current one.
            upgradeDatabase( version, progress, checkPointLabel, transaction );
        } else if( version > DATABASE_VERSION ) {
            throw new UnsupportedDatabaseVersionException();
        }
        // This repair covers the same conditions that make initApp reject a current-version
        // database through hasObsoleteItems.
        repairItems( progress, checkPointLabel, transaction );
    }
    
    private boolean hasObsoleteItems( Transaction transaction ) {
        if ((DatabaseUpgrader.hasNoCardTemplates( transaction )) || (DatabaseUpgrader.hasNoLocation( transaction ))) return true; 
        return false;
    }
    
    /**
     * Reports two units of work, one per ensure step; every progress call is skipped when progress
     * is null.
     */
    private void repairItems( IProgressMonitor progress, String checkPointLabel, Transaction transaction ) {
        // Repair items
        if( progress != null )
            progress.beginTask( checkPointLabel, 2 );

        // Check for missing card templates that need upgrading
        DatabaseUpgrader.ensureCardTemplates( transaction );
        if( progress != null )
            progress.worked( 1 );

        // Check for missing location
        DatabaseUpgrader.ensureLocation( transaction );
        // done follows the second step without a second worked(1), so done closes the task.
        if( progress != null )
            progress.done();
    }
    
    /**
     * Checks that the value type is compatible with the type of the item.
     */
    public void checkTypeCompatibility( Transaction transaction, Object item, String valueType ) {
        // The database root has no type handler check, so any value type is allowed on it.
        if( item == transaction.getRootItem() )
            return;
        // An unknown type has no handler and is accepted; a known type that refuses valueType
        // makes this method throw IllegalArgumentException.
        ItemType handler = ExtensionRegistry.find( transaction.getPrimaryType( item ) );
        if( handler != null && !handler.accepts( valueType ) ) {
            throw new IllegalArgumentException();
        }
    }
    
    /**
     * Add default properties to new items... after creation of new item
     */
    public void initNewItem( Transaction transaction, Object item ) {
        // The creation time is stored in milliseconds since the epoch before the type handler
        // prepares the item.
        transaction.setPropertyAsLong( item, CREATED_PROPERTY, System.currentTimeMillis() );
        ItemType handler = ExtensionRegistry.find( transaction.getPrimaryType( item ) );
        if( handler != null )
            handler.prepare( transaction, item );
    }

    /**
     * Determines if we can delete item  
     */
    public boolean canDeleteItem( Transaction transaction, Object item ) {
        // Top-level special items and named card templates are protected; every other item may be
        // deleted.
        if( isSpecialItem( item, transaction ) ) {
            return false;
        }
        // don't allow deletion of named card templates
        if( isNamedCardTemplate( item, transaction ) ) {
            return false;
        }
        return true;
    }

    /**
     * @param item
     * @return true if this item is a top-level special item
     */
    private boolean isSpecialItem( Object item, Transaction transaction ) {
        // Uses identity comparison against items fetched by name, so each call repeats up to four
        // lookups by name.
        if( getTrashItem( transaction ) == item ) {
            return true;
        } else if( getTaskContextList( transaction ) == item ) {
            return true;
        } else if( getFoldersRoot( transaction ) == item ) {
            return true;
        } else if( getCardTemplateList( transaction ) == item ) {
            return true;
        }
        return false;
    }


    /**
     * @return Version used for determining interoperability with other clients
     */
    public int getSyncInteropVersion() {
        return CURRENT_VERSION;
    }


    /**
     * @param propertyName
     * @return true if property should be copied over when an item is copied.
     */
    public boolean shouldCopyPropertyWithName( String propertyName ) {
        // Only the creation time and version properties are kept from copying.
        return !isInternalProperty( propertyName );
    }
    
    /**
     * @param obj
     * @param transaction
     * @return true if this is a system item 
     */
    public static boolean isSystemItem( Object obj, Transaction transaction ) {
        String primaryType = transaction.getPrimaryType( obj );
        // Only the primary type is compared against ITEM_TYPES, so any item with one of those
        // types counts as a system item.
        return ItemDescriber.contains( (Object) primaryType, (Object[]) ITEM_TYPES );
    }

    /**
     * @param obj
     * @return the parent folder of the specified object, or null if the
     * object's parent is the root of the database.
     */
    public static Object getParentFolder( Object obj, Transaction transaction ) {
        // Direct children of the database root give null, so the special top-level items have no
        // parent folder.
        Object parent =  transaction.getParentItem( obj );
        if( parent == transaction.getRootItem() ) {
            return null;
        }
        return parent;
    }

    public static String getFolderPropertyPrefix() {
        return TransactionHelper.FOLDER_PROPERTY_PREFIX;
    }

    /**
     * Reads the database version stored on the folders root, or 1 if none is stored.
     */
    private static long getDatabaseVersion( Object foldersRoot, Transaction transaction ) {
        // A missing version property throws PathNotFoundException, which is mapped to version 1.
        long version;
        try {
            version = transaction.getPropertyAsLong( foldersRoot, VERSION_PROPERTY );
        } catch (PathNotFoundException e) {
            version = 1L;
        }
        return version;
    }

    /**
     * Runs every upgrade step needed to bring the database from the given version up to date.
     */
    private static void upgradeDatabase( long version, IProgressMonitor progress, String checkPointLabel, Transaction transaction ) {
        // The steps are cumulative: a stored 2 skips upgradeToV2 and runs V3 then V4. Progress
        // still advances once per step, so all three units are always reported, and the finally
        // block calls done even when a step throws.
        if( progress != null )
            progress.beginTask( checkPointLabel, 3 );

        try {
            if( version <= 1L ) {
                DatabaseUpgrader.upgradeToV2( transaction );
            }
            if( progress != null )
                progress.worked( 1 );
            if( version <= 2L ) {
                DatabaseUpgrader.upgradeToV3( transaction );
            }
            if( progress != null )
                progress.worked( 1 );
            if( version <= 3L ) {
                DatabaseUpgrader.upgradeToV4( transaction );
            }
            if( progress != null )
                progress.worked( 1 );
        } finally {
            if( progress != null )
                progress.done();
        }
    }

    /**
     * @param item
     * @param transaction
     * @return true if this is a card template item that has a non-blank name
     */
    public static boolean isNamedCardTemplate( Object item, Transaction transaction ) {
        // Any other primary type is never treated as a named template, whatever its name.
        if( !"jla:CardTemplate".equals( transaction.getPrimaryType( item ) ) ) {
            return false;
        }
        String name = transaction.getName( item );
        // The stock templates are named AC, BA and CB, so canDeleteItem refuses to delete them.
        return name.length() > 0;
    }

    /**
     * @param templateID      ID of template
     * @param name            name of template
     * @param title           new title for template
     * @param icon            new icon for template
     * @param fields          fields to store in the template
     * @param transaction         database to use
     */
    private static void storeCardTemplate( UniqueID templateID, String name, String title, String icon, FieldDescriptor[] fields, Transaction transaction ) {
        // Reuses the template with this ID if one exists, otherwise adds it under the card
        // template list, so calling this again overwrites it instead of duplicating it.
        Object industryTemplate = TransactionHelper.findCardTemplateItem( templateID, transaction );
        if( industryTemplate == null ) {
            industryTemplate = transaction.addItem( TransactionHelper.getCardTemplateList( transaction ), "jla:CardTemplate", name, templateID );
        }
        transaction.setPropertyAsString( industryTemplate, "jla:title", title );
        transaction.setPropertyAsString( industryTemplate, "jla:icn", icon );
        // Every template always gets exactly ten field slots, named "1" to "10". For example, two
        // descriptors fill slots 1 and 2, and slots 3 to 10 are reset to blank AUTO NORMAL fields;
        // any descriptors past ten are ignored.
        for( int i = 0; i < 10; i++ ) {
            CustomField ble = new CustomField( String.valueOf( i + 1 ) );
            if( i < fields.length ) {
                FieldDescriptor field = fields[i];
                ble.setDisplayName( field.name, transaction, industryTemplate );
                ble.setValue( (Object) field.label, transaction, industryTemplate );
                ble.setType( field.valueType, transaction, industryTemplate );
                ble.setFlag( field.emphasis, transaction, industryTemplate );
            } else {
                ble.setDisplayName( "", transaction, industryTemplate );
                ble.setValue( (Object) "", transaction, industryTemplate );
                ble.setType( FieldDataType.AUTO, transaction, industryTemplate );
                ble.setFlag( FieldEmphasis.NORMAL, transaction, industryTemplate );
            }
        }
    }

    /**
     * Add default templates
     * @param transaction Database to add templates to
     */
    public static void addStockTemplates( Transaction transaction ) {
        // The access code, bank account and combination templates are each stored under a fixed ID
        // with localized titles and field names.
        FieldDescriptor[] fields = {
                new FieldDescriptor( CMsg.getMessage( "bFolders4.stockTemplate.codeField" ), "", FieldDataType.SECRET_NUMBER, FieldEmphasis.STRONG ),
                new FieldDescriptor( CMsg.getMessage( "bFolders4.stockTemplate.phoneField" ), "", FieldDataType.PHONE, FieldEmphasis.NORMAL )
        };
        storeCardTemplate( AC_TEMPLATE_ID, "AC", CMsg.getMessage( "bFolders4.stockTemplate.accessCode" ), "DOR", fields, transaction );

        FieldDescriptor[] fields2 = {
                new FieldDescriptor( CMsg.getMessage( "bFolders4.stockTemplate.accountNumber" ), "", FieldDataType.AUTO, FieldEmphasis.STRONG ),
                new FieldDescriptor( CMsg.getMessage( "bFolders4.stockTemplate.bic" ), "", FieldDataType.AUTO, FieldEmphasis.NORMAL ),
                new FieldDescriptor( CMsg.getMessage( "bFolders4.stockTemplate.bankName" ), "", FieldDataType.AUTO, FieldEmphasis.NORMAL )
        };
        storeCardTemplate( BANK_ACCOUNT_TEMPLATE_ID, "BA", CMsg.getMessage( "bFolders4.stockTemplate.bankAccount" ), "DLS", fields2, transaction );

        FieldDescriptor[] fields3 = {
                new FieldDescriptor( CMsg.getMessage( "bFolders4.stockTemplate.codeField" ), "", FieldDataType.SECRET_NUMBER, FieldEmphasis.STRONG )
        };

        storeCardTemplate( COMBINATION_TEMPLATE_ID, "CB", CMsg.getMessage( "bFolders4.stockTemplate.combination" ), "SFE", fields3, transaction );
    }

    /**
     * Creates default application structure in the root of the database.
     */
    private void createDefaultStructure( Transaction transaction ) {
        Object rootItem = transaction.getRootItem();
        // The folders root gets the version here, so a later initApp on this database passes the
        // version check.
        Object foldersRoot = transaction.addItem( rootItem, "jla:Folder", FOLDERS_NAME, FOLDERS_ID );
        transaction.setPropertyAsLong( foldersRoot, VERSION_PROPERTY, DATABASE_VERSION );

        // Add task context list
        transaction.addItem( rootItem, "jla:TaskContextList", TASK_CONTEXT_LIST_NAME, TASK_CONTEXT_LIST_ID );

        // Add trash item
        transaction.addItem( rootItem, "jla:Trash", TRASH_NAME, TRASH_ID );

        // Add card template list
        transaction.addItem( rootItem, "jla:CardTemplateList", CARD_TEMPLATE_LIST_NAME, CARD_TEMPLATE_LIST_ID );
        // The stock templates need the card template list to exist first, because
        // storeCardTemplate adds them under it.
        TransactionHelper.addStockTemplates( transaction );
        
        // The location item is added with a null type, under the fixed name that getLocationItem
        // uses.
        transaction.addItem( rootItem, null,  LOCATION_NAME, LOCATION_ID );
    }

    /**
     * @return Folder item to use as root to search for all normal
     * folders.
     */
    public static Object getFoldersRoot( Transaction transaction ) {
        // Like the other getters by name, this lets PathNotFoundException through when the item is
        // missing.
        return transaction.getItemByName( transaction.getRootItem(), FOLDERS_NAME );
    }

    
    /**
     * Adds a folder of specified name to the specified parent.
     */
    public static Object addFolder( Object parent, String name, Transaction transaction ) {
        Object folder = transaction.addItem( parent, "jla:Folder" );
        // The title is stored under the folder property prefix.
        transaction.setPropertyAsString( folder, "jlas:title", name );
        return folder;
    }

    private static boolean isInternalProperty( String name ) {
        if( CREATED_PROPERTY.equals( name ) ) {
            return true;
        } else if( VERSION_PROPERTY.equals( name ) ) {
            return true;
        }
        return false;
    }

    /**
     * Linear scan over the task context list, returning the first item whose UniqueID equals id,
     * or null if none matches.
     */
    public static Object findTaskContextItem( UniqueID id, Transaction transaction ) {
        ItemIterator iterator = transaction.getItems( getTaskContextList( transaction ) );
        while( iterator.hasNext() ) {
            Object next = iterator.nextItem();
            UniqueID nextId = transaction.getUniqueID( next );
            if( nextId.equals( id ) ) {
                return next;
            }
        }
        return null;
    }

    public static List listTaskContextIds( Transaction transaction ) {
        ItemIterator iterator = transaction.getItems( getTaskContextList( transaction ) );
        // The list is presized from the iterator's reported size, and IDs are added in iteration
        // order.
        List result = new ArrayList( iterator.getSize() );
        while( iterator.hasNext() ) {
            Object next = iterator.nextItem();
            UniqueID nextId = transaction.getUniqueID( next );
            result.add( nextId );
        }
        return result;
    }

    public static Object getTaskContextList( Transaction transaction ) {
        return transaction.getItemByName( transaction.getRootItem(), TASK_CONTEXT_LIST_NAME );
    }

    public static Object getTrashItem( Transaction transaction ) {
        return transaction.getItemByName( transaction.getRootItem(), TRASH_NAME );
    }

    public static Object getCardTemplateList( Transaction transaction ) {
        return transaction.getItemByName( transaction.getRootItem(), CARD_TEMPLATE_LIST_NAME );
    }

    /**
     * Linear scan over the card template list; returns null when no template has this ID, which
     * describeTemplate reports as a deleted template.
     */
    public static Object findCardTemplateItem( UniqueID id, Transaction transaction ) {
        ItemIterator iterator = transaction.getItems( getCardTemplateList( transaction ) );
        while( iterator.hasNext() ) {
            Object next = iterator.nextItem();
            UniqueID nextId = transaction.getUniqueID( next );
            if( nextId.equals( id ) ) {
                return next;
            }
        }
        return null;
    }

    public static List listCardTemplateIds( Transaction transaction ) {
        ItemIterator iterator = transaction.getItems( getCardTemplateList( transaction ) );
        List result = new ArrayList( iterator.getSize() );
        while( iterator.hasNext() ) {
            Object next = iterator.nextItem();
            UniqueID nextId = transaction.getUniqueID( next );
            result.add( nextId );
        }
        return result;
    }


    /**
     * Unlike checkTypeCompatibility, an item whose type has no handler is reported here as
     * incompatible.
     */
    public static boolean isValueCompatible( Object item, String newType, Transaction transaction ) {
        ItemType handler = ExtensionRegistry.find( transaction.getPrimaryType( item ) );
        if( handler == null ) {
            return false;
        }
        return handler.accepts( newType );
    }


    public static long getCreatedTime( Object item, Transaction transaction ) {
        // Items that initNewItem has set up carry this property; on other items the lookup throws
        // PathNotFoundException.
        return transaction.getPropertyAsLong( item, TransactionHelper.CREATED_PROPERTY );
    }


    /**
     * @return user-friendly string describing element. If valueHolder is
     * null we'll return "No template" string.
     */
    public static String describeTemplate( UniqueID valueHolder, Transaction transaction, DateFormats dateFormats ) {
        // A null or null-valued ID gives the no-template text, and an ID with no matching item
        // gives the deleted-template text. Otherwise the card template type builds the label.
        if( valueHolder == null || valueHolder.isNull() ) {
            return CMsg.getMessage( "bFolders4.stockTemplate.noTemplate" );
        }
        Object template = TransactionHelper.findCardTemplateItem( valueHolder, transaction );
        if( template == null ) {
            return CMsg.getMessage( "bFolders4.stockTemplate.deletedTemplate" );
        }
        return CardTemplateItemType.getInstance().getLabelFor( transaction, template, dateFormats );
    }

    /**
     * @return the location item in the root of the database.
     */
    public static Object getLocationItem( Transaction transaction ) {
        // Looks up the item named LOCATION_NAME, which createDefaultStructure creates and
        // DatabaseUpgrader.ensureLocation is run to restore.
        return transaction.getItemByName( transaction.getRootItem(), LOCATION_NAME );
    }
}
