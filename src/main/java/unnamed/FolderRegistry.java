/*
 * Holds process-wide IDs and virtual folder objects and relays container events: each added source
 * is given one shared forwarding listener, and notifyChanged and notifyRemoved pass an event to
 * every registered listener in the order they were added.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.UniqueID;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

public final class FolderRegistry {

	/**
	 * Each ID is created once when the class is initialized and stays fixed for the rest of the
	 * run.
	 */
	public static final UniqueID AGENDA_ID = UniqueID.createNewUUID();
	public static final UniqueID TASKS_ID = UniqueID.createNewUUID();
	public static final UniqueID SEARCH_ID = UniqueID.createNewUUID();

	// Search virtual folder
	public static IdentifiedItemList SEARCH_FOLDER = new IdentifiedItemList(SEARCH_ID, "", ItemKind.SEARCH_VIRTUAL_FOLDER, null);
	// Agenda virtual folder
	public static ItemList AGENDA_FOLDER = new ItemList(CMsg.getMessage("agendaVirtualFolder.agenda"), ItemKind.AGENDA_VIRTUAL_FOLDER);

	private List listeners = new ArrayList();
	private List sources = new ArrayList();
	/**
	 * A single forwarder built with this registry, shared by all sources.
	 */
	private ContainerNodeListener listener = new ContainerEventForwarder(this);

	public void addSource(ContainerNode source) {
		sources.add(source);
		source.addListener(listener);
	}

	/**
	 * A listener must not add or remove listeners from inside its callback, since the ArrayList
	 * iterator would then throw ConcurrentModificationException on its next step.
	 */
	protected void notifyChanged(EventObject event) {
		for (Iterator i = listeners.iterator(); i.hasNext();) {
			ContainerNodeListener listener = (ContainerNodeListener) i.next();
			listener.handleChanged(event);
		}
	}

	protected void notifyRemoved(EventObject event) {
		for (Iterator i = listeners.iterator(); i.hasNext();) {
			ContainerNodeListener listener = (ContainerNodeListener) i.next();
			listener.handleRemoved(event);
		}
	}

	/**
	 * A listener already present is not added again, so it is notified once per event and one
	 * removeListener call drops it.
	 */
	public void addListener(ContainerNodeListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(ContainerNodeListener listener) {
		listeners.remove(listener);
	}
}
