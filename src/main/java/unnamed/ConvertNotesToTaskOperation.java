/*
 * Runs as a transactional operation: doWork first re-runs canConvert, then takes each selected
 * item whose primary type is jla:Note, creates a task for it under the note's parent, inserts the
 * task using the note as the reference position, and passes the note to appendItem. At the end,
 * the new tasks become the selection. canConvert is static and needs only a selection and a
 * transaction; it rejects null arguments, views that do not allow editing, a null selection,
 * container nodes and any item that is not a note.
 */
package unnamed;

import com.fensalix.bfolders.base.SnapshotList;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the selected notes with equivalent tasks.
 */
public class ConvertNotesToTaskOperation extends AbstractCreateTask {
    private SelectionState selection;

    public ConvertNotesToTaskOperation(SelectionState selection) {
        super(CMsg
                .getMessage("convertToTaskOperation.convertToTask")); //$NON-NLS-1$
        this.selection = selection;
    }

    @Override
    protected void doWork(Transaction transaction, IProgressMonitor monitor) {
        // The check is all-or-nothing: if any selected item fails it, nothing is converted.
        if( !canConvert( selection, transaction )) {
            return;
        }

        Object[] items = selection.getSelection();
        List list = new ArrayList();
        SnapshotList itemAccess = getCache();
        itemAccess.addSnapshotsFromArray( items, transaction );

        // Only the selection object is replaced; the loop below still walks the items array read
        // before this call.
        selection = ItemOperations.prepareSelection(selection);

        transaction.beginBulkMode();

        for( Object note : items ) {
            if( "jla:Note".equals(transaction.getPrimaryType( note ))) {
                Object parent = transaction.getParentItem(note);
                Object newTask = createTask( parent, note, transaction );
                list.add(newTask);
                transaction.insertItem( parent, newTask, note, false );
                appendItem( note, transaction );
            }
        }

        // list holds only the created tasks, in selection order, and these become the new
        // selection.
        ItemOperations.select(selection, list.toArray( new Object[list.size()]));
    }

    static boolean canConvert( SelectionState selection, Transaction transaction ) {
        if( selection == null || transaction == null ) {
            return false;
        }

        if( !selection.getDataView().allowsEditing()) {
            return false;
        }
        if( selection.getSelection() == null ) {
            return false;
        }

        for( Object item : selection.getSelection() ) {
            if( item instanceof ContainerNode ) {
                return false;
            }
            if( !"jla:Note".equals(transaction.getPrimaryType( item ))) {
                return false;
            }
        }
        return true;
    }
}
