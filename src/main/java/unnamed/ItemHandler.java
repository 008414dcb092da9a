package unnamed;

import com.fensalix.db.Transaction;

/**
 * A data view: the root and the structure shown in the folder tree
 * (folders, trash, agenda, search, ...). Constants live in ElementKind.
 */
public interface ItemHandler
{
	/** Returns the root item of this view. */
	public Object getRoot(Transaction transaction);

	/** True for the views of virtual folders (agenda, search results). */
	public boolean isVirtual();

	/** True if items can be created and arranged in this view. */
	public boolean allowsArranging();

	/** True if the items shown may be edited, scheduled or converted here (not in the trash). */
	public boolean allowsEditing();

	public boolean isDefault();

	public boolean acceptsType(Object element, String name, Transaction transaction);

	public boolean accepts(Object element);

	public Object[] getChildren(Object parent, Transaction transaction);

	/** True if the element is a container (folder, list, journal) that opens in this view. */
	public boolean isContainer(Object element, Transaction transaction);

	public Object getParent(Object element, Transaction transaction);

	public boolean canAdd(Object container, Transaction transaction);
}
