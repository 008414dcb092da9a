/*
 * Transactional command that gathers every non-repeating completed task in the current location,
 * when that location is a real task list folder. doWork checks the location with isTaskList, walks
 * the folder's items and keeps those whose primary type is jla:Task, whose recurrence is NEVER and
 * whose state is COMPLETE. It snapshots the kept items into the cache, then passes them as an
 * array to processItems.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.ItemIterator;
import com.fensalix.db.Transaction;

import java.util.ArrayList;

public class DeleteCompletedTasksOperation extends TransactionCommand
{
	public DeleteCompletedTasksOperation()
	{
		super(CMsg.getMessage("deleteCompletedTasksOperation.deleteTasks"));
	}

	/**
	 * Returns false for a null transaction or node, or for a virtual view; otherwise true only
	 * when the folder's primary type is jla:TaskList.
	 */
	static boolean isTaskList(SelectionState node, Transaction tx)
	{
		if (tx == null || node == null) 
		{
			return false;
		}
		
		if (node.getDataView().isVirtual()) 
		{
			return false;
		}

		Object obj = node.getFolder();
		String primaryType = tx.getPrimaryType(obj);

		return "jla:TaskList".equals(primaryType);
	}

	@Override
    protected void doWork(Transaction tx, IProgressMonitor monitor)
	{
		SelectionState dataView = root.getCurrentLocation();
		if (!isTaskList(dataView, tx)) return;

		ItemIterator i = tx.getItems(dataView.getFolder());
		ArrayList <Object> ar = new ArrayList <Object> ();

		TaskItemType task = (TaskItemType)ExtensionRegistry.find("jla:Task");
		DateFormats df = SettingsBase.getInstance().getFormats();

		while (i.hasNext())
		{
			Object obj = i.nextItem();
			String primaryType = tx.getPrimaryType(obj);

			if ("jla:Task".equals(primaryType))
			{
				if (task.getRepeat(tx, obj) == RecurrenceRule.NEVER
				        && task.getTaskState(tx, obj, df) == TaskState.COMPLETE)
				{
					ar.add(obj);
				}
			}
		}

		getCache().addSnapshotsFromList(ar,tx);

		Object[] objs = new Object[ar.size()];
		ar.toArray(objs);

		processItems(objs, false, tx, monitor);
	}
}
