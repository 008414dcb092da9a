/*
 * Fills virtual folders inside a transaction and then hands them to the UI queue. It asks the
 * navigator for the folder definitions and their target item lists, queries all of them in one
 * buildLists call, and copies each result into the item list at the same position. It then
 * enqueues a SyncVirtualFoldersTask carrying the filled lists.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.FolderQueries;
import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

import java.util.List;

class VirtualFolderLoader implements TransactionTask {

    final VirtualFolderRefresh navigator;

    private final IProgressMonitor monitor;

    VirtualFolderLoader( VirtualFolderRefresh navigator, IProgressMonitor monitor ) {
        this.navigator = navigator;
        this.monitor = monitor;
    }

    @Override
    public void run( Transaction tx ) {
        monitor.beginTask( CMsg.getMessage( "navigator.queryingDatabase" ),
                           0 );

        ListPair roots = navigator.buildVirtualFolders( tx );

        List requests = FolderQueries.buildLists( TransactionHelper.getFoldersRoot( tx ),
                                                  roots.first,
                                                  SettingsBase.getInstance().getFormats(),
                                                  tx );

        // Results are matched to item lists by position, so buildLists must return at least one
        // result list for each entry of roots.second, in the same order.
        for ( int i = 0; i < roots.second.size(); i++ ) {
            IdentifiedItemList list = (IdentifiedItemList) roots.second.get( i );
            list.addAll( (Iterable) requests.get( i ) );
        }

        // The UI task is queued only after the loop, so it receives lists that are already filled.
        BaseController.getInstance().enqueueUi( new SyncVirtualFoldersTask( this, roots ) );

    }

}
