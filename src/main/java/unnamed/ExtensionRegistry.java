/*
 * Keeps a static map from name to ItemType, filled once in a static initializer with the built-in
 * types. find returns the type whose getName matches, or null when no registered type has that
 * name.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * This holds all of the registered extensions
 * 
 */
public class ExtensionRegistry {
	/**
	 * Raw HashMap keyed by ItemType.getName(); registering a second type with an existing name
	 * replaces the first, so registration order decides which one find returns.
	 */
	private static Map registry = new HashMap();
	
	/**
	 * Private, so the set of types is fixed by the static block below.
	 */
	private static void register( ItemType operation ) {
		registry.put( operation.getName(), operation );
	}
	
	public static ItemType find( String name ) {
		return (ItemType) registry.get( name );
	}
	
	static {
		// Runs when the class is first initialized, so find can be called without any setup step.
		register( BookmarkItemType.getInstance() );
		register( CardItemType.getInstance() );
		register( ContactItemType.getInstance() );
		register( CreditCardItemType.getInstance() );
		register( FolderItemType.getInstance() );
		register( NoteItemType.getInstance3() );
		register( PasswordItemType.getInstance() );
		register( TaskItemType .getInstance() );
		register( TaskListItemType.getInstance() );
		register( TaskContextItemType.getInstance() );
		register(TaskContextListItemType.getInstance());
		register(TrashItemType.getInstance());
		register(ContactListItemType.getInstance());
		register(JournalItemType.getInstance());	
		register(JournalEntryItemType.getInstance());
		register(CardTemplateItemType.getInstance());
		register(SimpleItemType.getInstance());
		
		// Registered in the same map as the item types, so find also resolves it by name.
		register(NoteMixinType.getInstance());

	}

}
