/*
 * Accepts only items of primary type jla:Task whose state, computed by TaskItemType with the given
 * date formats, is DUE_TODAY or OVERDUE. A DataException while reading the item is reported
 * through BaseController and the item is rejected.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.Transaction;
import com.fensalix.db.exceptions.DataException;

public class TaskDueFilter implements ItemMatcher {

    @Override
    public boolean matches(Object item, DateFormats formats, Transaction transaction) {
        return isDueTask(item, formats, transaction);
    }

    private boolean isDueTask(Object item, DateFormats formats, Transaction transaction) {
        try {
            String primaryType = transaction.getPrimaryType(item);
            // Items of other types are rejected before their state is computed.
            if (!"jla:Task".equals(primaryType)) {
                return false;
            }

            
            TaskState state = TaskItemType.getInstance().getTaskState(transaction, item, formats);
            if (state == TaskState.DUE_TODAY || state == TaskState.OVERDUE) {
                return true;
            }
            return false;
        } catch (DataException e) {
            BaseController.getInstance().reportError(e);
            return false;
        }
    }
}
