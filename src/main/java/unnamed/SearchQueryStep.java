/*
 * Transaction task that searches from the folders root for items matching the owner's current
 * filter. It first queues a UI runnable with the filter words, then starts the monitor with a
 * querying message and zero total work. It collects matches with ItemDescriber.collectMatches and
 * queues a second UI task with the result list.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

import java.util.ArrayList;

class SearchQueryStep implements TransactionTask
{
	final SearchUpdaterJob owner;
	private final IProgressMonitor monitor;

	SearchQueryStep(SearchUpdaterJob owner, IProgressMonitor monitor)
	{
		this.owner = owner;
		this.monitor = monitor;
	}

	@Override
	public void run(Transaction tx)
	{
		SearchFilter filter = owner.owner2.currentFilter;
		String words = filter.getWords();
		BaseController.getInstance().enqueueUi(new SearchRunnable(this, words));
		
		monitor.beginTask(CMsg.getMessage("navigator.queryingDatabase"),
				0);

		Object items = TransactionHelper
				.getFoldersRoot(tx);
		ArrayList <Object> resultSet = new ArrayList <Object>();
		ItemDescriber.collectMatches(items, filter, tx, resultSet);
		
		BaseController.getInstance().enqueueUi(new ShowSearchResultsTask(this, resultSet));
	}
}
