/*
 * Marks every completed, non-repeating task in the current folder as not completed, but only when
 * that location is a task list. Matching tasks are gathered first, snapshotted through the cache,
 * and only then reset one by one in the same transaction.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.ItemIterator;
import com.fensalix.db.Transaction;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Command for resetting the completed, non-repeating tasks of a task list
 */
public class ResetTasksOperation extends TransactionCommand
{

	/**
	 * Formats read from settings at the start of each run and passed to every task state call.
	 */
	private DateFormats account;

	public ResetTasksOperation()
	{
		super(CMsg.getMessage("resetTasksOperation.resetTasks"));
	}
	
	@Override
	protected void doWork(Transaction transaction, IProgressMonitor monitor)
	{
		SelectionState selection = root.getCurrentLocation();
		if(DeleteCompletedTasksOperation.isTaskList(selection, transaction))
		{
			ItemIterator it = transaction.getItems(selection.getFolder());
			List tasks = new LinkedList();
			TaskItemType handler = (TaskItemType) ExtensionRegistry.find("jla:Task");
			account = SettingsBase.getInstance().getFormats();
			while(it.hasNext())
			{
				Object o = it.nextItem();
				// Only items whose primary type is a task and whose repeat rule is NEVER are
				// checked, so repeating tasks are skipped even when complete.
				if(!"jla:Task".equals(transaction.getPrimaryType(o)))
					continue;
				RecurrenceRule recurrence = handler.getRepeat(transaction, o);
				if(recurrence != RecurrenceRule.NEVER)
					continue;
				TaskState taskstate = handler.getTaskState(transaction, o, account);
				if(taskstate == TaskState.COMPLETE)
					tasks.add(o);
			}
			
			// Record the tasks before they are reset
			getCache().addSnapshotsFromList(tasks, transaction);

			Iterator it2 = tasks.iterator();
			while(it2.hasNext())
				handler.setCompleted(transaction, it2.next(), false, account);
		}
	}	
	
}
