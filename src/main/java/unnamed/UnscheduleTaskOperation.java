/*
 * doWork first re-checks canUnschedule in its own transaction. It then gathers the selected
 * jla:Task items, records snapshots of them in the command cache, and only then sets each one's
 * jla:start to null. canUnschedule is static, so it can be called without an instance. It requires
 * an editable data view and a selection where every item is a non-folder jla:Task that does not
 * repeat, is not complete and has a start date.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

import java.util.LinkedList;
import java.util.List;

/*
 * Clears the start date of the selected non-repeating tasks.
 */
public class UnscheduleTaskOperation extends TransactionCommand {

    private SelectionState selection;

    public UnscheduleTaskOperation(SelectionState selection) {
        super(CMsg.getMessage("unscheduleOperation.unschedule"));
        this.selection = selection;
    }

    @Override
    protected void doWork(Transaction tx, IProgressMonitor monitor) {
        // If any item no longer qualifies in this transaction, nothing is changed at all.
        if (!canUnschedule(selection, tx)) {
            return;
        }
        Object[] objects = selection.getSelection();
        List selectedTasks = new LinkedList();
        for (int i = 0; i < objects.length; i++) {

            if ("jla:Task".equals(tx.getPrimaryType(objects[i]))) {
                selectedTasks.add(objects[i]);
            }
        }
        // Snapshots are taken before any date is cleared, so the cache holds the tasks as they
        // were before the change.
        getCache().addSnapshotsFromList(selectedTasks, tx);
        for (Object task : selectedTasks) {
            tx.setPropertyAsDate(task, "jla:start", null);
        }
    }

    static boolean canUnschedule(SelectionState selection, Transaction tx) {
        if (selection == null || tx == null)
            return false;

        if (!selection.getDataView().allowsEditing())
            return false;

        // no selection
        if (selection.getSelection() == null)
            return false;

        TaskItemType type = (TaskItemType) ExtensionRegistry.find("jla:Task");

        Object[] selectedItems = selection.getSelection();
        if (selectedItems.length == 0)
            return true;

        // One failing item rejects the whole selection: with two scheduled tasks where one
        // repeats, the result is false and neither task is unscheduled.
        for (Object item : selectedItems) {
            // not for folder
            if (item instanceof ContainerNode) {
                return false;
            }

            // only tasks
            if (!"jla:Task".equals(tx.getPrimaryType(item))) {
                return false;
            }

            // not repeatable
            if (type.getRepeat(tx, item) != RecurrenceRule.NEVER) {
                return false;
            }
            // not completed
            if (type.getStatus(tx, item) == TaskStatus.COMPLETE) {
                return false;
            }

            // not scheduled
            if (tx.getPropertyAsDate(item, "jla:start") == null) {
                return false;
            }
        }

        return true;
    }
}
