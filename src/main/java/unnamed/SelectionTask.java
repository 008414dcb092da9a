/*
 * Picks the default action for the single selected item inside a transaction: containers go to
 * ItemRouter, bookmarks and logins open their location as a URL, contacts open their e-mail
 * address, tasks leave a toggle operation in the owner, and any other type is edited. Links and
 * editing are queued on the UI thread, not run here.
 */
package unnamed;

import com.fensalix.bfolders.base.LinkType;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

/**
 * Works out the default action on the selected item: open a folder, open
 * the location of a bookmark or login, mail a contact, toggle a task, or edit.
 */
class SelectionTask implements TransactionTask
{
	final DefaultActionJob owner;
	private final SelectionState state;
	private final IProgressMonitor monitor;

	SelectionTask(DefaultActionJob owner, SelectionState state, IProgressMonitor monitor)
	{
		this.owner = owner;
		this.state = state;
		this.monitor = monitor;
	}

	@Override
	public void run(Transaction transaction)
	{
		// No state, or no single selected item, means nothing happens.
		if (state == null)
			return;
		Object item = state.getSingleSelection();
		if (item == null)
			return;

		if (state.getDataView().isContainer(item, transaction))
		{
			ItemRouter.route(item, owner.helper, transaction, monitor);
			return;
		}

		String type = transaction.getPrimaryType(item);
		if ("jla:Bookmark".equals(type) || "jla:Password".equals(type))
		{
			String location = transaction.getPropertyAsText(item, PasswordItemType.LOCATION_PROPERTY);
			// An empty location opens nothing; the contact branch treats an empty address the same
			// way.
			if (location.length() > 0)
				owner.controller.enqueueUi(new LinkOpener(location, LinkType.URL));
		}
		else if ("jla:Contact".equals(type))
		{
			String email = transaction.getPropertyAsText(item, ContactItemType.EMAIL_PROPERTY);
			if (email.length() > 0)
				owner.controller.enqueueUi(new LinkOpener(email, LinkType.EMAIL));
		}
		else if ("jla:Task".equals(type))
		{
			owner.pending = new ToggleTaskOperation(item);
		}
		else
		{
			owner.controller.enqueueUi(new EditItemTask(state, owner.controller));
		}
	}
}
