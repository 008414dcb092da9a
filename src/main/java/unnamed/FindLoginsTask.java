/*
 * Inside a transaction, collects every password item under the folders root whose location has the
 * same host as the given URL. It then hands that list to an OpenLoginAidDialogTask, run
 * asynchronously through the controller. Both sides are normalized by getHost before they are
 * compared.
 */
package unnamed;

import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Finds the logins for the page the extension is on (same host) and lets the
 * user choose what to do with one of them.
 */
public class FindLoginsTask extends AbstractJob {
	private final String url;
	private final SyncResultWaiter callback;
	private final WorkbenchController controller;

	public FindLoginsTask(String url, SyncResultWaiter callback, WorkbenchController controller) {
		this.url = url;
		this.callback = callback;
		this.controller = controller;
	}

	@Override
	protected void runInTransaction(Transaction transaction, IProgressMonitor monitor) {
		String host = getHost(url);
		List logins = new ArrayList();
		List items = ItemDescriber.findItems(TransactionHelper.getFoldersRoot(transaction), null,
				PasswordItemType.PASSWORD_TYPE_ID, transaction);
		for (Iterator i = items.iterator(); i.hasNext();) {
			Object item = i.next();
			// A null host, from a null url, matches nothing, so the list stays empty.
			if (host != null && host.equals(getHost(transaction.getPropertyAsString(item,
					PasswordItemType.LOCATION_PROPERTY)))) {
				logins.add(item);
			}
		}
		controller.runAsync(new OpenLoginAidDialogTask(logins, callback, host));
	}

	/** "https://www.Example.com:8080/login" and "example.com" both give "example.com". */
	static String getHost(String address) {
		if (address == null) {
			return null;
		}
		String host = address.trim().toLowerCase();
		int start = host.indexOf("://");
		if (start >= 0) {
			host = host.substring(start + 3);
		}
		for (int i = 0; i < host.length(); i++) {
			// Cutting at a delimiter shortens the string to i, so the loop ends there and the
			// first delimiter wins: "a.b:8080/x" gives "a.b".
			if ("/?#:".indexOf(host.charAt(i)) >= 0) {
				host = host.substring(0, i);
			}
		}
		return host.startsWith("www.") ? host.substring(4) : host;
	}
}
