package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * This holds all of the registered extensions
 * 
 */
public class ExtensionRegistry {
	private static Map registry = new HashMap();
	
	private static void register( Operation operation ) {
		registry.put( operation.getName(), operation );
	}
	
	public static Operation find( String name ) {
		return (Operation) registry.get( name );
	}
	
	static {
		register( BookmarkItemType.getInstance() );
		register( CardItemType.getInstance() );
		register( ContactItemType.getInstance() );
		register( CreditCardItemType.getInstance() );
		register( FolderItemType.getInstance() );
		register( NoteType2.getInstance3() );
		register( PasswordItemType.getInstance() );
		register( TaskItemType .getInstance() );
		register( ExtraItemType.getInstance() );
		register( TaskContextItemType.getInstance() );
		register(TaskContextListItemType.getInstance());
		register(PlainItemType.getInstance());
		register(ContactListItemType.getInstance());
		register(JournalItemType.getInstance());	
		register(JournalEntryItemType.getInstance());
		register(CardTemplateItemType.getInstance());
		register(SimpleItemType.getInstance());
		
		register(NoteItemType.getInstance());

	}

}
