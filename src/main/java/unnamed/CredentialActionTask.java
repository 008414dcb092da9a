/*
 * Reads the user, password and title properties of one item inside a transaction, acts according
 * to the CredentialAction and ends by handing a FillRequest to the waiter. The copy actions queue
 * an asynchronous task only when the matching value is non-null. VIEW locates the item within the
 * same transaction and then synchronously focuses the main window.
 */
package unnamed;

import com.fensalix.bfolders.base.Contextual;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

/**
 * Reads the credential item's properties and performs the requested action.
 */
public class CredentialActionTask extends AbstractJob {


	private SyncResultWaiter callback;
	/**
	 * These three fields are filled by runInTransaction before any task that receives this
	 * instance is queued.
	 */
	String title;
	String username;
	String password;

	private CredentialAction action;
	private Object item;
	private Contextual vaultAccess;
	
	public CredentialActionTask(CredentialAction action, Object item, SyncResultWaiter callback, Contextual vaultAccess) {
		this.item = item;
		this.action = action;
		this.vaultAccess = vaultAccess;
		this.callback = callback;
	}

	@Override
	protected void runInTransaction(Transaction transaction, IProgressMonitor monitor) {
		
		username = transaction.getPropertyAsString( item, "jlas:user" );
		password = transaction.getPropertyAsString( item, "jlas:pass" );
		title = transaction.getPropertyAsString( item, "jlas:title" );

		// Stays null for every action except the two autofill ones, so the request then carries no
		// fill mode.
		FillMode autofill = null;
		
		switch( action ) {
		case AUTOFILL:
			autofill = FillMode.AUTOFILL;
			break;
		case AUTOFILL_AND_SUBMIT:
			autofill = FillMode.AUTOFILLANDSUBMIT;
			break;
		case COPY_USERNAME:
			if( username != null ) {
				WorkbenchController.getInstance4().runAsync(new CopyUsernameTask(this));
			}
			break;
		case COPY_PASSWORD:
			if( password != null ) {
				WorkbenchController.getInstance4().runAsync(new CopyPasswordTask(this));
			}
			break;
		case VIEW:
			LocateItemJob refresh = new LocateItemJob( item, vaultAccess);
			refresh.runInTransaction( transaction, monitor );
			WorkbenchController.getInstance4().runSync(new FocusMainWindowTask(this));
			break;
		default:
			break;
		}
		// Built for every action, copy and view included, so the waiter gets a result whatever was
		// chosen.
		FillRequest request = new FillRequest( title, username, password, autofill );
		callback.setResult( request );
	}

}
