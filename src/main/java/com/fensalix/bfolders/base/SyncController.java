/*
 * Base for a platform-specific sync controller that tracks configured and discovered peers, the
 * selected peer and network info, and notifies registered listeners when these change. start
 * registers settings and database listeners, launches the command thread and queues a start or
 * stop of the sync server and discovery service according to settings. stop undoes the
 * registrations and queues a stop. Probing runs on the command thread and merges network and,
 * where supported, file-system discovery results into the peer list. Peer list and network info
 * changes happen under the object's monitor, and listener callbacks run on a copy of the listener
 * list outside it.
 */
package com.fensalix.bfolders.base;

import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IDatabaseListener;
import com.fensalix.db.SyncServerParams;
import com.fensalix.db.discovery.DiscoveryServiceParameters;
import com.fensalix.db.discovery.FileSystemDiscovery;
import com.fensalix.db.discovery.NetworkDiscoveryService;
import com.fensalix.db.discovery.NetworkInfo;
import com.fensalix.db.discovery.PeerInfo;
import com.fensalix.db.discovery.ProbeResult;
import com.fensalix.db.discovery.SyncState;

import java.net.Inet4Address;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import unnamed.SelectPeerJob;

public abstract class SyncController {

	/**
	 * Bounds used by isValidPort; both ends are accepted, so 0 and 65535 pass.
	 */
	public static final int MAX_PORT = 65535;
	public static final int MIN_PORT = 0;
	private static final int PROBE_TIMEOUT_MS = 3000;
	
    public static final String PLATFORM_DESKTOP = "Desktop";
    public static final String PLATFORM_ANDROID = "Android";

    protected abstract void startServices();
    protected abstract String getPlatform();
    
    /**
     * Registered in start and removed in stop.
     */
    IDatabaseListener dbListener = new SyncSessionListener(this);

    protected BaseController context;
    protected NetworkDiscoveryService discoveryService = new NetworkDiscoveryService();
    protected FileSystemDiscovery fileDiscovery;
	
	protected abstract boolean supportsFileDiscovery();

    /**
     * Together with started, this decides whether toggling discovery affects the services at once.
     */
    protected boolean discoveryEnabled = false;
    protected boolean started;
    protected boolean busy;

    /**
     * Any state not listed falls back to the unknown-state message.
     */
    public static String getStateMessage(SyncState state) {
        switch (state) {        
        case STARTED:
            return CMsg.getMessage("baseSyncController.connecting");
        case SYNCHRONIZING:
            return CMsg.getMessage("baseSyncController.syncInProgress");
        case COMPLETED:
            return CMsg.getMessage("baseSyncController.syncComplete");
        case FAILED:
            return CMsg.getMessage("baseSyncController.syncFailed");
        default:
            return CMsg.getMessage("baseSyncController.unkownState");
        }
    }	
	
	private PeerInfo selectedPeer;

	/**
	 * Holds both configured and discovered peers; each PeerInfo's isDiscovered flag tells them
	 * apart.
	 */
	protected ArrayList peers = new ArrayList();
	protected SyncStatusHolder syncStatus = new SyncStatusHolder();
	protected NetworkInfo networkInfo;
	private ArrayList listeners = new ArrayList();


	/**
	 * One worker per controller, started in start; a Thread can be started only once, so start
	 * must not be called twice on one controller.
	 */
	protected CommandQueueThread commandThread = new CommandQueueThread(
			this);

	protected SettingsListener discoveryListener = new SyncSettingsListener(this);
	
	/**
	 * supportsFileDiscovery is called from this constructor, so a subclass's own field
	 * initializers have not run yet when it executes.
	 */
	protected SyncController(BaseController context) {
		this.context = context;
		if (supportsFileDiscovery())
			fileDiscovery = new FileSystemDiscovery(4);
	}

	/**
	 * If discovery was already enabled, probeRunnable is run directly on the calling thread after
	 * the service state is queued.
	 */
	public void start() {
		started = true;
		SettingsBase.getInstance().addListener(discoveryListener);
		BaseController.getDatabase().addListener(dbListener);
		commandThread.start();
		updateServiceState();
		if (discoveryEnabled) {
			probeRunnable.run();
		}
	}

	public NetworkDiscoveryService getDiscoveryService() {
		return discoveryService;
	}

	/**
	 * Before start only the flag changes; the services follow once start calls updateServiceState.
	 */
	public void disableDiscovery() {
		if (!discoveryEnabled)
			return;
		discoveryEnabled = false;
		if (!started)
			return;
		updateServiceState();
	}

	/**
	 * After start, enabling also runs probeRunnable directly on the calling thread.
	 */
	public void enableDiscovery() {
		if (discoveryEnabled)
			return;
		discoveryEnabled = true;
		if (!started)
			return;
		updateServiceState();
		probeRunnable.run();
	}
	
	/**
	 * Ignored while busy; otherwise the probe runs later on the command thread.
	 */
	public void requestProbe() {
		if (busy)
			return;
		commandThread.queueProbe();
	}

	/**
	 * Example: -1 and 65536 fail, while 8080 passes.
	 */
	public static boolean isValidPort(int port) {
		if (port < SyncController.MIN_PORT || port > SyncController.MAX_PORT) 
			return false;
		return true;
	}
	
	/**
	 * Also clears discoveryEnabled, so a later enableDiscovery applies again. The command thread
	 * keeps running and only the services are stopped.
	 */
	public void stop() {
		started = false;
		discoveryEnabled = false;
		BaseController.getDatabase().removeListener(dbListener);
		SettingsBase.getInstance().removeListener(discoveryListener);
		commandThread.queueStop();
	}

	public void syncWithPeer(PeerInfo peer) {
		context.refreshViews();
		(new SelectPeerJob(peer)).scheduleNow();
	}
	
	/**
	 * Example: two addresses give their dotted forms joined by a single comma with no spaces; an
	 * empty list gives an empty string.
	 */
	public static String joinHostAddresses(List<Inet4Address> hostAddresses) {
		StringBuffer result = new StringBuffer();
		for (Inet4Address address : hostAddresses) {
			if (result.length() != 0)
				result.append(',');
			result.append(address.getHostAddress());
		}		
		return result.toString();
	}

	private void handleProbeResult(ProbeResult probeResult) {
        updatePeerList(probeResult.peers);
		setNetworkInfo(probeResult.networkInfo);
	}
	
	/**
	 * Services should run when discovery is on or the sync server is enabled in settings. In that
	 * case startServices is called before the start command is queued; otherwise a stop is queued,
	 * which also drops any pending start.
	 */
	public void updateServiceState() {
		SettingsBase settings = SettingsBase.getInstance();
		boolean shouldBeRunning = discoveryEnabled || settings.isSyncServerEnabled();
		if (shouldBeRunning)
			startServices();
		if (shouldBeRunning)
			commandThread.queueStart();
		else
			commandThread.queueStop();
	}

	/**
	 * Reads settings at call time; the command thread calls it while handling set-params.
	 */
	public DiscoveryServiceParameters createDiscoveryParams() {
		SettingsBase settings = SettingsBase.getInstance();
		DiscoveryServiceParameters params = new DiscoveryServiceParameters();
		params.advertiseServicePort = settings.getSyncPort();
		params.advertiseServiceName = settings.getSyncServiceName();
		params.advertisePlatform = getPlatform();
		params.advertiseInteropVersion = 4;
		return params;
	}

	protected abstract SyncServerParams createSyncServerParams();

	/**
	 * A null network result skips file discovery and leaves the peer list and network info
	 * unchanged. File-discovered peers are appended to the network result before merging.
	 */
	private void probe() {
		ProbeResult probeResult = discoveryService.probe();
		if (probeResult == null) 
			return;
		if (supportsFileDiscovery()) {
			List list = fileDiscovery.probe();
			probeResult.peers.addAll(list);
		}
		handleProbeResult(probeResult);
	}

	static void runProbe(SyncController controller) {
		controller.probe();
	}

	public void startSession() {
		context.refreshViews();
		(new SyncTask(this, CMsg.getMessage("baseSyncController.startingSyncSession")))
			.scheduleNow();
	}	
	
	/**
	 * Nothing happens when no peer is selected or the selected peer was discovered; only a
	 * configured peer is removed from the saved list.
	 */
	public void removeSelectedPeer() {
		context.refreshViews();
		PeerInfo peer = getSelectedPeer();
		
		if (peer == null)
			return;
		if (peer.isDiscovered)
			return;
		
		List list = SettingsBase.getInstance().getSyncPeers();
		list.remove(peer);
		setPeers(list);
	}
	
	/**
	 * Reloads settings, replaces the saved peer list and saves, then rebuilds peers from settings.
	 * This drops discovered peers until the next probe.
	 */
	public void setPeers(List peers) { 
		context.refreshViews();
		SettingsBase settings = SettingsBase.getInstance();
		settings.reload();
		settings.setSyncPeers(peers);
		settings.save();
		refreshPeers();
	}	
	

	/**
	 * Works on a cloned list, but the PeerInfo objects are shared, so their states are cleared in
	 * place.
	 */
	public void resetSyncStates() {		
        for (PeerInfo peer : (List<PeerInfo>)getPeers()) {
        	peer.syncClientState = null;
        	peer.syncClientMessage = null;
        }
	}
	
	protected void firePeersChanged() {
		for (SyncControllerListener listener : (List<SyncControllerListener>)copyListeners()) {
			listener.onPeersChanged();
		}
	}

	public synchronized SyncStatusHolder getSyncStatus() {
		return syncStatus;
	}


	/**
	 * Merges in three steps under the lock: discovered peers missing from peerList are removed,
	 * new entries of peerList are added, and a discovered selected peer missing from peerList is
	 * marked lost. Configured peers are never removed here, and events fire after the lock is
	 * released. Example: peers [A configured, B discovered] and peerList [C] give [A, C] and fire
	 * peersChanged, and the selection is cleared if it was B.
	 */
	public void updatePeerList(List peerList) {
		
		// synchronize with peers list
		boolean changed = false;
		boolean selectedLost = false;
		
		synchronized (this) {
			
			for (Iterator it = peers.iterator(); it.hasNext(); ) {
				PeerInfo peer = (PeerInfo)it.next();
				if (peer.isDiscovered && !peerList.contains(peer)) {
					it.remove();
					changed = true;
				}
			}
			
			for (Iterator it = peerList.iterator(); it.hasNext(); ) {
				PeerInfo peer = (PeerInfo)it.next();
				if (!peers.contains(peer)) {
					peers.add(peer);
					changed = true;
				}
			}

			// selected peer was lost
			if (selectedPeer != null && selectedPeer.isDiscovered) {
				if (!peerList.contains(selectedPeer)) {
					selectedLost = true;
				}
			}
		
		}
		
		if (changed)
			firePeersChanged();
		if (selectedLost)
			setSelectedPeer(null);
	}
	
	/**
	 * Fires the change event even when the same peer is set again.
	 */
	public void setSelectedPeer(PeerInfo peer) {
		this.selectedPeer = peer;
		fireSelectedPeerChanged();
	}

	public void refreshPeers() {
		reloadPeers();
		firePeersChanged();
	}

	/**
	 * Replaces the whole list with the saved peers, discarding discovered ones.
	 */
	protected synchronized void reloadPeers() {
		peers.clear();
		peers.addAll(SettingsBase.getInstance().getSyncPeers());
	}
	
	/**
	 * The copy is taken under the lock so listeners can add or remove themselves during a
	 * callback.
	 */
	private synchronized List copyListeners() {
		return new ArrayList(listeners);
	}
	
	protected void fireNetworkChanged() {
		EventObject obj = new EventObject(this);
		for (SyncControllerListener listener : (List<SyncControllerListener>)copyListeners()) {
			listener.onNetworkChanged(obj);
		}
	}
	
	public synchronized void addListener(SyncControllerListener listener) {
		listeners.add(listener);
	}
	
	public synchronized void removeListener(SyncControllerListener listener) {
		listeners.remove(listener);
	}
	
	private void fireSelectedPeerChanged() {
		for (SyncControllerListener listener : (List<SyncControllerListener>)copyListeners()) {
			listener.onSelectedPeerChanged();
		}
	}
	
	public synchronized PeerInfo getSelectedPeer() {
		return this.selectedPeer;
	}
	
	private void firePeerEvent(PeerInfo peer) {
		PeerEvent event = new PeerEvent(this, peer);
		for (SyncControllerListener listener : (List<SyncControllerListener>)copyListeners()) {
			listener.onPeerStateChanged(event);
		}
	}
	
	void notifyPeer(PeerInfo peerInfo) {
		firePeerEvent(peerInfo);
	}
	
	public synchronized boolean hasSelectedPeer() {
		if (selectedPeer != null)
			return true;
		return false;
	}
	
	/**
	 * Shallow copy: the list is new, but the PeerInfo objects are shared with this controller.
	 */
	public synchronized List getPeers() {
		return (List)peers.clone();
	}
	
	Runnable probeRunnable = new DiscoveryProbeTask(this);

	public synchronized NetworkInfo getNetworkInfo() {
		return networkInfo;
	}
	
	/**
	 * Listeners are notified only on a real change; null replacing null, or a value equal to the
	 * current one, returns early.
	 */
	void setNetworkInfo(NetworkInfo info) {
        synchronized(this) {        
            if (info == null && networkInfo == null)
                    return;
            if (info != null && networkInfo != null && networkInfo.equals(info))
                    return;
            networkInfo = info;
        }
		fireNetworkChanged();
	}

}
