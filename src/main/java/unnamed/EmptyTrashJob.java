/*
 * Deletes every direct child of the trash item in one transaction in bulk mode, advancing the
 * monitor once per deleted item when a monitor is given.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.ItemIterator;
import com.fensalix.db.Transaction;

import java.util.ArrayList;
import java.util.Iterator;

public class EmptyTrashJob extends TransactionJob
{

    public EmptyTrashJob()
    {
        super(false);
    }

    protected void execute(Transaction trx, IProgressMonitor monitor)
    {
        trx.beginBulkMode();
        Object trash = TransactionHelper.getTrashItem(trx);
        
        if( monitor != null )
            monitor.beginTask(CMsg.getMessage( "emptyTrashRunnable.emptyTrash" ), 0);

        // The children are copied into a list first, so no item is deleted while the iterator over
        // the trash is still walking it.
        ArrayList tmpItems = new ArrayList();

        ItemIterator iter = trx.getItems(trash);
        while( iter.hasNext() ) {
            tmpItems.add(iter.nextItem());
        }

        for( Iterator it = tmpItems.iterator(); it.hasNext(); )
        {
            Object item = it.next();
            trx.deleteItem(item);
            if( monitor != null )
                monitor.worked(1);
        }
    }

}
