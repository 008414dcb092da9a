/*
 * Turns a task context id into a KeyedValue that pairs the id with a display label from the
 * transaction.
 */
package unnamed;

import com.fensalix.db.Transaction;
import com.fensalix.db.UniqueID;

public class TaskContextLabelProvider implements ContextLabelProvider
{

	@Override
	public Object createLabel(Object key, Transaction transaction)
	{
		UniqueID id = (UniqueID)key;
		String label;
		// A null id gets the no-context label, an id with no item gets the deleted-context label,
		// and otherwise the task context item type builds the label without date formats.
		if(id.isNull())
		{
			label = Messages.getMessage("taskContextLabelProvider.noContext");
		}
		else
		{
			Object item = TransactionHelper.findTaskContextItem(id, transaction);
			if(item==null)
			{
				label = 
					Messages.getMessage("taskContextLabelProvider.deletedContext");
			}
			else
			{
				label = TaskContextItemType.getInstance().getLabelFor(transaction,item,null);
			}
		}
		return new KeyedValue(id,label);
	}

	@Override
	public Object getLabelText(Object customItem)
	{
		KeyedValue v = (KeyedValue)customItem;
		// Reads the key of the KeyedValue built by createLabel.
		return v.getKey();
	}

}
