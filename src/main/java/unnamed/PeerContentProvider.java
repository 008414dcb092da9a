/*
 * Gives a JFace structured viewer the sync controller's current peers. It ignores the viewer's
 * input element and copies the collection into a new array on each request, and it has nothing to
 * release on dispose or input change.
 */
package unnamed;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

class PeerContentProvider implements IStructuredContentProvider {
    final SyncDialog owner;

    PeerContentProvider(SyncDialog owner){
        this.owner = owner;
    }

    public Object[] getElements( Object element ) {
        Collection peers = WorkbenchController.getInstance4().getSyncController().getPeers();
        return peers.toArray();
    }

    public void dispose() {
        // nothing
    }

    public void inputChanged( Viewer viewer, Object oldInput, Object newInput ) {
        // nothing
    }

}
