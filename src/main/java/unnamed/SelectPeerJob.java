/*
 * Item job that makes one peer the sync controller's selected peer. The peer is captured at
 * construction and applied when the job's operation runs.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.discovery.PeerInfo;

public class SelectPeerJob extends AbstractItemJob {

	private PeerInfo peer;

	public SelectPeerJob(PeerInfo peer) {
		// The job title comes from the message catalog.
		super(BaseController.getInstance(), CMsg.getMessage("selectPeerJob.selectPeer")); //$NON-NLS-1$
		this.peer = peer;
	}

	@Override
	protected void runOperation(IProgressMonitor monitor) {
		context.getSyncController().setSelectedPeer(peer);
	}

}
