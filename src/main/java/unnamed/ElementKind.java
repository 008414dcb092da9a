package unnamed;

import com.fensalix.db.Transaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The data views (ItemHandler) of the application. The files name the same
 * view in several ways; each alias below is the same instance.
 * An instance is a registry of views that finds the view holding an item.
 */
public class ElementKind {

	/**
	 * The six distinct view instances. Every other constant aliases one of them, so == treats an
	 * alias and its target as the same view.
	 */
	public static final FolderTreeProvider FOLDER_NAVIGATOR = new FolderTreeProvider();
	public static final ItemHandler TRASH = new TrashProvider();
	public static final ItemHandler CONTEXTS = new TaskContextProvider();
	public static final ItemHandler TEMPLATES = new CardTemplateProvider();
	/**
	 * Agenda and search are ContainerAdapters, which getParent always skips.
	 */
	public static final ItemHandler AGENDA = new ContainerAdapter(FolderRegistry.AGENDA_FOLDER);
	public static final ItemHandler SEARCH = new ContainerAdapter(FolderRegistry.SEARCH_FOLDER);

	// the folders view
	public static final ItemHandler FOLDERS = FOLDER_NAVIGATOR;
	public static final AbstractItemProvider FOLDER = FOLDER_NAVIGATOR;
	public static final AbstractItemProvider DEFAULT = FOLDER_NAVIGATOR;
	public static final AbstractItemProvider FALLBACK = FOLDER_NAVIGATOR;
	public static final ItemHandler FOLDER_VIEW = FOLDER_NAVIGATOR;
	public static final ItemHandler IMPORT = FOLDER_NAVIGATOR;
	public static final ItemHandler ITEM = FOLDER_NAVIGATOR;
	public static final ItemHandler ITEMS = FOLDER_NAVIGATOR;
	public static final ItemHandler TREE = FOLDER_NAVIGATOR;
	// the trash
	public static final ItemHandler TASK = TRASH;
	public static final ItemHandler SUMMARY = TRASH;
	// the task contexts
	public static final ItemHandler FORM = CONTEXTS;
	// the card templates
	public static final ItemHandler PANEL = TEMPLATES;
	public static final ItemHandler CARD = TEMPLATES;
	// the agenda
	public static final ItemHandler CONTAINER = AGENDA;
	public static final ItemHandler CONTEXT = AGENDA;
	public static final ItemHandler TABLE = AGENDA;
	// the search results
	public static final ItemHandler LIST = SEARCH;
	public static final ItemHandler LIST_ONLY = SEARCH;
	public static final ItemHandler PATTERN = SEARCH;
	public static final ItemHandler VIRTUAL = SEARCH;

	/**
	 * Searched in registration order. When several roots contain an item, the first registered
	 * view wins.
	 */
	private List views = new ArrayList();

	public void register(ItemHandler view) {
		// Duplicates are not checked, so registering an alias adds its target instance again.
		views.add(view);
	}

	/**
	 * Returns the registered view whose root is the item or one of its
	 * ancestors, or null.
	 */
	public ItemHandler getParent(Object item, Transaction transaction) {
		for (Iterator i = views.iterator(); i.hasNext();) {
			ItemHandler view = (ItemHandler) i.next();
			// virtual views hold no database items
			if (!(view instanceof ContainerAdapter) && ChainWalker.isAncestor(view, item, transaction)) {
				return view;
			}
		}
		return null;
	}
}
