/*
 * Desktop sync controller built on the shared base controller. start registers a database listener
 * and a lock-manager listener after the base starts, and stop removes them in reverse order before
 * the base stops. startServices warns once for each new install location and remembers that
 * location in configuration preferences. It also checks port text, adds or edits manually entered
 * peers through a details dialog, saving the list with setPeers, and begins a sync session only
 * when the context has pending work.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.db.IDatabaseListener;
import com.fensalix.db.SyncServerParams;
import com.fensalix.db.discovery.PeerInfo;

import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.service.datalocation.Location;
import org.eclipse.swt.widgets.Shell;
import org.osgi.service.prefs.BackingStoreException;

public class SyncController extends com.fensalix.bfolders.base.SyncController {

	private static final String PREFS_NODE_NAME = "com.fensalix.bfolders.setupdata"; //$NON-NLS-1$

	private static final String INSTALL_PATH_KEY = "installPath"; //$NON-NLS-1$

	public SyncController(BaseController context) {
		super(context);
	}

  	/**
  	 * Field initializers run after the super constructor, so each controller owns its own listener
  	 * objects; stop must remove these same instances.
  	 */
  	ElementCallback peerListener = new RefreshListener(this);
  	
	IDatabaseListener dbListener2 = new SyncListener(this);

	@Override
	public void start() {
		super.start();
	    // Registered after super.start(), so the base is running before either listener can
	    // receive events.
	    WorkbenchController.getDatabaseListeners().addListener(dbListener2);
	    WorkbenchController.getInstance4().getLockManager().addListener(peerListener);
	}

	@Override
	public void stop() {
		// Removed before super.stop(), the reverse of start, so no listener fires while the base
		// is shutting down.
		WorkbenchController.getInstance4().getLockManager().removeListener(peerListener);
		WorkbenchController.getDatabaseListeners().removeListener(dbListener2);
		super.stop();
	}

	private Shell getShell() {
		// Casts the context to WorkbenchController, so this works only when the controller was
		// built with one.
		return ((WorkbenchController) super.context).workbenchWindow.getShell();
	}


	@Override
	protected String getPlatform() {
		return "Desktop"; //$NON-NLS-1$
	}

	/**
	 * Warns once after the install location has changed.
	 */
	@Override
	protected void startServices() {
		Location location = Platform.getInstallLocation();
		String installPath = location.getURL().toString();

		IScopeContext scope = new ConfigurationScope();
		IEclipsePreferences root = scope.getNode(PREFS_NODE_NAME);

		// Example: on first run the stored value defaults to an empty string, so the paths differ
		// and the warning shows. A later start from the same path shows nothing, and a moved
		// install warns again.
		if ( !installPath.equals(root.get(INSTALL_PATH_KEY, "")) ) {

			String message = Messages.getMessage("syncControllerDialog.message"); //$NON-NLS-1$

			MessageDialog.openWarning( getShell(),
					Messages.getMessage("syncControllerDialog.title"), message ); //$NON-NLS-1$

			// The new path is stored after the user dismisses the warning. If flush throws, the
			// exception is dropped, so the value may not persist and the warning can return on the
			// next start.
			root.put(INSTALL_PATH_KEY, installPath);

			try {
				root.flush();
			} catch (BackingStoreException e) {
			}
		}
	}

	/**
	 * Returns the parsed port, or -1 after showing an error dialog. Example: "abc" fails parsing
	 * and gives -1, and a number rejected by isValidPort also gives -1, so callers must test for
	 * -1.
	 */
	public static int parsePort(Shell shell, String text) {
		int port;
		try {
			port = Integer.parseInt(text);
		} catch (NumberFormatException e) {
			MessageDialog.openError(shell, Messages
					.getMessage("common.error.dialog.title"), Messages
							.getMessage("syncControllerDialog.invalidPort")); //$NON-NLS-1$
			return -1;
		}
		if ( !isValidPort(port)) {
			MessageDialog.openError(shell, Messages
					.getMessage("common.error.dialog.title"), Messages
							.getMessage("syncControllerDialog.invalidPort")); //$NON-NLS-1$
			return -1;
		}
		return port;
	}

	@Override
	protected boolean supportsFileDiscovery() {
		return true;
	}

	/**
	 * Lets the user edit the selected peer if it was not discovered.
	 */
	public void editSelectedPeer() {
		// Views are refreshed first so the selected peer read next is current.
		super.context.refreshViews();
		PeerInfo peer = getSelectedPeer();
		// Discovered peers are never edited; only peers entered by hand open the dialog.
		if ( peer != null && peer.isDiscovered == false ) {
			List peers = AppSettings.getInstance2().getSyncPeers();
			// The peer's position is found through indexOf, which uses equals, before the dialog
			// can change it.
			int index = peers.indexOf(peer);
			PeerDetailsDialog dialog = new PeerDetailsDialog( ((WorkbenchController)super.context).getShell() );
			dialog.setPeer(peer);
			// Only the OK button saves; any other result leaves the stored list as it was.
			int button = dialog.open();
			if ( button == Window.OK ) {
				// The edited peer is written back at its old index, and the whole list is passed
				// to setPeers.
				peers.set(index, peer);
				setPeers(peers);
			}
		}
	}

	public void addPeer() {
		super.context.refreshViews();
		PeerDetailsDialog dialog = new PeerDetailsDialog( ((WorkbenchController)super.context).getShell() );
		int button = dialog.open();
		if ( button == Window.OK ) {
			PeerInfo peer = dialog.getPeer();
			List peers = AppSettings.getInstance2().getSyncPeers();
			// The new peer is appended at the end of the stored list before it is saved with
			// setPeers.
			peers.add(peer);
			setPeers(peers);
		}
	}

	@Override
	protected SyncServerParams createSyncServerParams() {
		// The value from getSyncPort is passed as the first SyncServerParams argument in both
		// branches.
		int maxSyncItems = com.fensalix.bfolders.base.SettingsBase.getInstance().getSyncPort();
		if ( WorkbenchController.getInstance4().getLockManager().isLicensed() ) {
			return new SyncServerParams(maxSyncItems);
		} else {
			// Without a license, the params also carry the message that gives the reason for
			// refusing to sync.
			return new SyncServerParams(maxSyncItems,Messages.getMessage("syncController.reasonForRefusingToSync"));
		}

	}

	/**
	 * Starts a session only when the context has pending work.
	 */
	@Override
	public void startSession() {
		
		// With no pending work the call returns at once and the base session is never started.
		if ( !context.hasPendingWork() ) {
			return;
		}
		super.startSession();
	}

}
