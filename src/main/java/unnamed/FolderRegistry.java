package unnamed;

import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.UniqueID;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

public final class FolderRegistry {

	public static final UniqueID AGENDA_ID = UniqueID.createNewUUID();
	public static final UniqueID TASKS_ID = UniqueID.createNewUUID();
	public static final UniqueID SEARCH_ID = UniqueID.createNewUUID();

	// Search virtual folder
	public static IdentifiedItemList SEARCH_FOLDER = new IdentifiedItemList(SEARCH_ID, "", ItemKind.SEARCH_VIRTUAL_FOLDER, null);
	// Agenda virtual folder
	public static ItemList AGENDA_FOLDER = new ItemList(CMsg.getMessage("agendaVirtualFolder.agenda"), ItemKind.AGENDA_VIRTUAL_FOLDER);

	private List listeners = new ArrayList();
	private List sources = new ArrayList();
	private EventListener2 listener = new EventForwarder2(this);

	public void addSource(ContainerNode source) {
		sources.add(source);
		source.addListener(listener);
	}

	protected void notifyAdded(EventObject event) {
		for (Iterator i = listeners.iterator(); i.hasNext();) {
			EventListener2 listener = (EventListener2) i.next();
			listener.handleAdded(event);
		}
	}

	protected void notifyRemoved(EventObject event) {
		for (Iterator i = listeners.iterator(); i.hasNext();) {
			EventListener2 listener = (EventListener2) i.next();
			listener.handleRemoved(event);
		}
	}

	public void addListener(EventListener2 listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(EventListener2 listener) {
		listeners.remove(listener);
	}
}
