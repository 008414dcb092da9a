package unnamed;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

/**
 * Stores a login from the browser as a new login item at the top of the
 * folders; the result is its password.
 */
public class StoreBrowserLoginJob extends TransactionJob {
	private final BrowserLogin login;

	public StoreBrowserLoginJob(BrowserLogin login) {
		super(false);
		this.login = login;
	}

	@Override
	protected void execute(Transaction transaction, IProgressMonitor monitor) {
		Object item = transaction.addItem(TransactionHelper.getFoldersRoot(transaction),
				PasswordItemType.PASSWORD_TYPE_ID);
		// The item's title is the host taken from the login URL, not the full URL.
		transaction.setPropertyAsString(item, PasswordItemType.TITLE_PROPERTY, FindLoginsTask.getHost(login.url));
		transaction.setPropertyAsString(item, PasswordItemType.LOCATION_PROPERTY, login.url);
		transaction.setPropertyAsString(item, PasswordItemType.USER_PROPERTY, login.username);
		transaction.setPropertyAsString(item, PasswordItemType.PASS_PROPERTY, login.password);
		// Set only after all four properties were written. If a write throws, no result is set.
		login.setResult(login.password);
	}
}
