/*
 * Callbacks for sync events: a peer's state changing, the selected peer changing, the network
 * changing, and the peer list changing.
 */
package com.fensalix.bfolders.base;

import java.util.EventListener;
import java.util.EventObject;

public interface SyncControllerListener extends EventListener  {
	public void onPeerStateChanged(PeerEvent e);

	public void onSelectedPeerChanged();
	
    public void onNetworkChanged(EventObject e);
    
    public void onPeersChanged();
}
