/*
 * Looks up the target's parent through the default element kind and navigates the context to the
 * target within that parent, inside the job's transaction.
 */
package unnamed;

import com.fensalix.bfolders.base.Contextual;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

public class LocateItemJob  extends AbstractJob {
	
	private Object target;
	private Contextual context;
	
	public LocateItemJob(Object target, Contextual context) {
		this.target = target;
		this.context = context; 
	}

	@Override
	protected void runInTransaction(Transaction transaction, IProgressMonitor pm) {
		// A null target ends the job without any lookup or navigation.
		if( target == null ) {
			return;
		}
		Object domain = ElementKind.DEFAULT.getParent(target, transaction);
		
		context.getContext().navigateTo(transaction , pm, ElementKind.DEFAULT, domain, target);
	}
	
}
