/*
 * Matches active tasks that belong to a given task context. With a context id set, a task matches
 * when its context property equals that id. With a null id, a task matches when it has no context
 * or when its context item can no longer be found, so it appears under the none context. Items
 * with any other primary type never match.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.Transaction;
import com.fensalix.db.UniqueID;

public class TaskContextFilter implements ItemMatcher {

    private UniqueID contextId;

    public TaskContextFilter(UniqueID contextId) {
        this.contextId = contextId;
    }

    @Override
    public boolean matches(Object item, DateFormats dateFormats, Transaction transaction) {
        if (matchesTask(item, dateFormats, transaction))
            return true;

        return false;
    }

    private boolean matchesTask(Object item, DateFormats dateFormats, Transaction transaction) {

        if ("jla:Task".equals(transaction.getPrimaryType(item))) {
            // Inactive tasks are rejected before their context is read.
            TaskState taskState = TaskItemType.getInstance().getTaskState(transaction, item,
                    dateFormats);
            if (taskState.isActive()) {

                UniqueID thisContext = (UniqueID) transaction
                        .getPropertyAsUniqueID(item,
                                "jla:context");

                // Items which are in context no longer present are shown under
                // none context.
                if (this.contextId == null) {

                    if (thisContext == null)
                        return true;
                    // Example: with a null filter id, a task pointing at context X matches when
                    // the context item for X cannot be found.
                    if (TransactionHelper.findTaskContextItem(
                            thisContext, transaction) == null)
                        return true;
                } else if (this.contextId.equals(thisContext))
                    return true;
            }
        }

        return false;
    }

}
