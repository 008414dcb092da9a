/*
 * Modal SWT dialog that shows this machine's sync server and discovery status and lists its peers,
 * using the SyncController from WorkbenchController. open builds the widgets and registers
 * listeners on the controller, database, sync server and discovery service. It then centres the
 * shell and runs its own event loop until the shell is disposed, after which it removes those
 * listeners. The update methods redraw the header, choose between the peer table and the info
 * panel, and enable the peer actions.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.Application;
import com.fensalix.db.IDatabaseListener;
import com.fensalix.db.IService;
import com.fensalix.db.ServiceListener;
import com.fensalix.db.SyncServerParams;
import com.fensalix.db.discovery.DiscoveryServiceParameters;
import com.fensalix.db.discovery.NetworkDiscoveryService;
import com.fensalix.db.discovery.NetworkInfo;
import com.fensalix.db.discovery.PeerInfo;
import com.fensalix.db.discovery.SyncState;

import java.util.List;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Sync interface
 */
public class SyncDialog extends Dialog {
  /**
   * Two seconds: the wait before CloseDialogTask runs once a peer's client sync has completed.
   */
  private static final int REFRESH_DELAY_MS = 2000;

  protected Object result;
  protected Shell shell;
  private Runnable refreshRunnable = new TreeRefreshTask(this);
  /**
   * Queues the one shared TreeRefreshTask to run 300 ms later; registerListeners calls this as its
   * last step.
   */
  void scheduleRefresh() {
    WorkbenchController.getInstance4().runDelayed(refreshRunnable, 300);
  }

  /**
   * The listener fields keep the exact instances registered in registerListeners, so that
   * unregisterListeners can remove the same objects. serviceListener is attached to both the
   * discovery service and the sync server.
   */
  IDatabaseListener databaseListener = new SyncStateListener(this);

  ServiceListener serviceListener = new ServiceStateListener(this);
  com.fensalix.bfolders.base.SyncControllerListener stateListener = new NavigationListener(this);

  /**
   * Read by updateVisibility. While this is true and network info exists, the peer table is hidden
   * and the info panel reports a sync in progress.
   */
  protected boolean syncing;
  protected boolean disposing;
  Table peerTable;
  private Label nameLabel;
  TableViewer peerViewer;
  private Label infoLabel;
  private Label statusLabel;

  private Composite infoPanel;
  private Composite peerPanel;
  private Label iconLabel;
  private Composite headerPanel;
  private Composite linksPanel;
  private Button closeButton;
  private TableColumn column;

  public SyncDialog(Shell parent) {
    super(parent);
    setText(Messages.getMessage("cmd.sync.name")); //$NON-NLS-1$
  }

  /**
   * Both actions exist before any widget so that createContextMenu can add them; updateActions
   * switches them on and off.
   */
  RemovePeerAction deletePeerAction = new RemovePeerAction(this);
  EditPeerAction editPeerAction = new EditPeerAction(this);

  /**
   * True only inside updateSelection and around setInput in updatePeerList. It is reset in finally
   * blocks, so an exception cannot leave it set.
   */
  boolean updatingSelection = false;

  /**
   * Open the dialog.
   * @return the result
   */
  public Object open() {
    // createContents must run first, because registerListeners dereferences the table, viewer and
    // labels that it creates.
    createContents();
    registerListeners();
    Rectangle parentBounds = getParent().getBounds();
    // Centres the shell over the parent: a parent at x 100 and 800 wide, with a shell 400 wide,
    // gives x = 100 + (800 - 400) / 2 = 300.
    int x = parentBounds.x + (parentBounds.width - shell.getSize().x)/2;
    int y = parentBounds.y + (parentBounds.height - shell.getSize().y)/2;
    shell.setLocation(x,y);
    shell.layout();
    shell.open();

    WorkbenchController.getInstance4().getSyncController().enableDiscovery();

    Display display = getParent().getDisplay();
    // The loop sleeps when no events are pending, so open returns only after the shell is
    // disposed, for example by close.
    while (!shell.isDisposed()) {
      if (!display.readAndDispatch()) {
        display.sleep();
      }
    }
    // Listeners stay attached for the whole time the dialog is open; this removes them and turns
    // discovery off again.
    unregisterListeners();
    return result;
  }

  final void closeActiveDialog() {
    WorkbenchController.getInstance4().closeActiveDialog();
  }


  public void close() {
    shell.dispose();
  }

  private void unregisterListeners() {
    WorkbenchController.getInstance4().getSyncController().removeListener(stateListener);
    WorkbenchController.getDatabase().removeListener(databaseListener);
    WorkbenchController.getDatabase().getSyncServer().removeServiceListener(serviceListener);
    WorkbenchController.getInstance4().getSyncController().getDiscoveryService().removeServiceListener(serviceListener);
    WorkbenchController.getInstance4().getSyncController().disableDiscovery();
  }

  final SyncController getSyncService() {
    return (SyncController) WorkbenchController.getInstance4().getSyncController();
  }


  private void registerListeners() {

    // set up table for mouse tracking
    com.fensalix.bfolders.eclipse.utils.TableUtils.setupTable(peerTable);
    peerTable.addMouseListener(new TreeMouseAdapter(this));
    peerTable.addMouseMoveListener(new TreeCursorListener(this));

    // The label provider receives the table itself, and this content provider replaces the one set
    // in createContents.
    peerViewer.setLabelProvider(new PeerLabelProvider(peerTable));
    peerViewer.setContentProvider(new PeerContentProvider(this));
    peerViewer.addSelectionChangedListener(new PeerSelectionListener(this));
    nameLabel.setForeground(ColorScheme.textColor());
    nameLabel.setFont(AppFonts.getBannerFont());
    statusLabel.setForeground(ColorScheme.minorTextColor());


    // unregisterListeners undoes these registrations and enableDiscovery. A listener added here
    // but not removed there would stay attached after the dialog closes.
    WorkbenchController.getInstance4().getSyncController().addListener(stateListener);
    WorkbenchController.getDatabase().addListener(databaseListener);
    WorkbenchController.getInstance4().getSyncController().getDiscoveryService().addServiceListener(serviceListener);
    WorkbenchController.getDatabase().getSyncServer().addServiceListener(serviceListener);
    WorkbenchController.getInstance4().getSyncController().enableDiscovery();
    createContextMenu();
    updateActions();
    updateStatus();
    updateVisibility();
    updateSelection();
    shell.addShellListener(new ShellCloseListener(this));
    scheduleRefresh();
  }

  /**
   * Create contents of the dialog.
   */
  private void createContents() {
    shell = new Shell(getParent(), SWT.CLOSE | SWT.BORDER | SWT.APPLICATION_MODAL);
    shell.setImage(ImageUtil.getImage("com.fensalix.bfolders.eclipse", "icons/stock/RefreshCircle_il_16.png")); //$NON-NLS-1$ //$NON-NLS-2$
    shell.setText(getText());
    shell.setLayout(new GridLayout(1, false));

    // The GC is only used to read font metrics, so the 300 by 200 dialog-unit size scales with the
    // font. It is disposed in finally because it holds a native resource.
    GC gc = new GC(shell);
    try {
      int x = org.eclipse.jface.dialogs.Dialog.convertHorizontalDLUsToPixels(gc.getFontMetrics(),300);
      int y = org.eclipse.jface.dialogs.Dialog.convertVerticalDLUsToPixels(gc.getFontMetrics(),200);
      shell.setSize(x,y);
    } finally {
      gc.dispose();
    }

    headerPanel = new Composite(shell, SWT.BORDER);
    headerPanel.setLayout(new GridLayout(2, false));
    headerPanel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 2, 1));
    headerPanel.setBackground(Colors.getBackground());
    headerPanel.setBackgroundMode(SWT.INHERIT_DEFAULT);
    nameLabel = new Label(headerPanel, SWT.NONE);
    nameLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 3, 1));
    nameLabel.setFont(AppFonts.getSyncDialogFont());
    // This text and the status text below are replaced when registerListeners calls updateStatus.
    nameLabel.setText("John PC"); //$NON-NLS-1$

    iconLabel = new Label(headerPanel, SWT.NONE);
    iconLabel.setImage(ImageUtil.getImage("com.fensalix.bfolders.eclipse", "icons/035500-wi-fi-spot.png")); //$NON-NLS-1$ //$NON-NLS-2$

    statusLabel = new Label(headerPanel, SWT.NONE);
    GridData gd_statusLabel = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
    statusLabel.setLayoutData(gd_statusLabel);
    statusLabel.setText("IP: 192.168.1.3 Port: 123\r\nNetwork discovery is on."); //$NON-NLS-1$

    linksPanel = new Composite(shell, SWT.NONE);
    linksPanel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
    GridLayout gl_composite = new GridLayout(3, false);
    gl_composite.marginHeight = 0;
    gl_composite.marginWidth = 0;
    linksPanel.setLayout(gl_composite);

    Label peersLabel = new Label(linksPanel, SWT.NONE);
    peersLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
    peersLabel.setText(Messages.getMessage("syncDialog.peers")); //$NON-NLS-1$

    Link addPeerLink = new Link(linksPanel, SWT.NONE);
    addPeerLink.addSelectionListener(new AddPeerListener(this));
    addPeerLink.setText(String.format("<a>%s</a>",Messages.getMessage("syncDialog.addPeer"))); //$NON-NLS-1$ //$NON-NLS-2$

    Link helpLink = new Link(linksPanel, SWT.NONE);
    helpLink.addSelectionListener(new OpenSyncHelpListener(this));
    helpLink.setBounds(0,0,49,15);
    helpLink.setText(String.format("<a>%s</a>",Messages.getMessage("syncDialog.syncHelp"))); //$NON-NLS-1$ //$NON-NLS-2$

    peerPanel = new Composite(shell, SWT.BORDER);
    peerPanel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
    TableColumnLayout tableColumnLayout = new TableColumnLayout();
    peerPanel.setLayout(tableColumnLayout);

    peerViewer = new TableViewer(peerPanel, SWT.NONE);
    peerTable = peerViewer.getTable();
    peerTable.setBackground(Colors.getBackground());

    column = new TableColumn(peerTable, SWT.NONE);
    column.setResizable(false);
    // Weight 1 with a 20-pixel minimum and no resizing makes the single column fill the table's
    // width.
    tableColumnLayout.setColumnData(column, new ColumnWeightData(1, 20, false));
    column.setText("New Column"); //$NON-NLS-1$

    peerViewer.setContentProvider(new PeerContentProvider(this));

    // The info panel takes the same grid space as the peer panel; updateVisibility shows one and
    // excludes the other from layout.
    infoPanel = new Composite(shell, SWT.BORDER);
    infoPanel.setLayout(new GridLayout(1, false));
    infoPanel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
    infoPanel.setBackgroundMode(SWT.INHERIT_DEFAULT);

    infoLabel = new Label(infoPanel, SWT.WRAP);
    infoLabel.setAlignment(SWT.CENTER);
    infoLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1));
    infoLabel.setText("Info Label"); //$NON-NLS-1$

    closeButton = new Button(shell, SWT.NONE);
    closeButton.addSelectionListener(new CloseButtonListener(this));
    GridData gd_closeButton = new GridData(SWT.CENTER, SWT.CENTER, true, false, 2, 1);
    gd_closeButton.widthHint = 70;
    closeButton.setLayoutData(gd_closeButton);
    closeButton.setText(Messages.getMessage("common.button.close")); //$NON-NLS-1$
  }

  final void updateSelection() {
    updatingSelection = true;
    try {
      PeerInfo peerInfo = WorkbenchController.getInstance4().getSyncController().getSelectedPeer();
      StructuredSelection sel = peerInfo == null ? new StructuredSelection() : new StructuredSelection(peerInfo);
      peerViewer.setSelection(sel);
    } finally {
      updatingSelection = false;
    }
  }

  /**
   * Shows one of three header states. With no network info yet it shows the probing message. With
   * connectivity it shows the name, addresses, port and discovery state, and otherwise a
   * no-connectivity notice. It returns at once if the shell is disposed.
   */
  final void updateStatus() {
    if (shell.isDisposed()) return;
    try {
      NetworkInfo status = WorkbenchController.getInstance4().getSyncController().getNetworkInfo();
      if (status == null) {
        nameLabel.setText(Messages.getMessage("syncDialog.probing")); //$NON-NLS-1$
        statusLabel.setText(""); //$NON-NLS-1$
        iconLabel.setVisible(false);
      } else {
        if (status.isThereNetworkConnectivity()) {
          NetworkDiscoveryService discoveryService = getSyncService().getDiscoveryService();
          DiscoveryServiceParameters discoveryServiceParameters = discoveryService.getParams();
          String name = (discoveryServiceParameters == null ? "" : discoveryServiceParameters.advertiseServiceName); //$NON-NLS-1$
          nameLabel.setText(name);
          iconLabel.setVisible(true);
          IService syncServer = WorkbenchController.getDatabase().getSyncServer();
          // Connectivity is already true in this branch, so this comes down to whether the sync
          // server has started.
          boolean syncServerOn = syncServer.isStarted() && status.isThereNetworkConnectivity();
          String port;
          SyncServerParams serverParams = (SyncServerParams)syncServer.getParams();
          // Without server parameters the port shows the not-available message instead of a
          // number.
          port = (serverParams == null ? Messages.getMessage("syncDialog.notAvailable") : String.valueOf(serverParams.port)); //$NON-NLS-1$
          String syncServerStatus = ""; //$NON-NLS-1$
          if (syncServerOn) {
            // The status text is built by concatenation: the IP message and the joined addresses,
            // then the port label and port, then the peer discovery message with on or off
            // appended.
            syncServerStatus += Messages.getMessage("syncDialog.ip") + SyncController.joinHostAddresses(status.connectedAddresses); //$NON-NLS-1$
            syncServerStatus += String.format(" %s: ",Messages.getMessage("common.field.port")) + port; //$NON-NLS-1$ //$NON-NLS-2$
          } else {
            syncServerStatus+=Messages.getMessage("syncDialog.syncServerIsOff"); //$NON-NLS-1$
          }

          boolean discoveryOn = (status.isThereDiscovery() && discoveryService.isStarted());
          syncServerStatus += Messages.getMessage("syncDialog.peerDiscovery") + (discoveryOn ? Messages.getMessage("syncDialog.stateOn") : Messages.getMessage("syncDialog.stateOff")); //$NON-NLS-1$ //$NON-NLS-2$
          statusLabel.setText(syncServerStatus);
        } else {
          nameLabel.setText(Messages.getMessage("syncDialog.noNetworkCconnectivity")); //$NON-NLS-1$
          statusLabel.setText(Messages.getMessage("syncDialog.discoveryRequirement")); //$NON-NLS-1$
          iconLabel.setVisible(false);
        }
      }
    } finally {
      // The header is laid out again in finally, because the label texts change length and must be
      // re-measured even if a call above throws.
      headerPanel.layout();
    }
  }

  final void updateVisibility() {
    if (shell.isDisposed()) return;
    List peers = WorkbenchController.getInstance4().getSyncController().getPeers();

    // peers
    boolean syncing = this.syncing;
    NetworkInfo status = WorkbenchController.getInstance4().getSyncController().getNetworkInfo();

    // Example: not syncing with two peers gives true. Syncing with two peers and known network
    // info gives false, so the info panel shows. With no network info yet, the table is shown
    // whatever the other values are.
    boolean showPeers = ((!syncing && peers.size() > 0) || status == null);
    peerPanel.setVisible(showPeers);
    ((GridData)peerPanel.getLayoutData()).exclude =!showPeers;

    // info
    infoPanel.setVisible(!showPeers);
    ((GridData)infoPanel.getLayoutData()).exclude = showPeers;

    shell.layout();
    // The peer list, syncing flag and panel choice are captured now, and ApplyItemsTask applies
    // them 50 ms later through updatePeerList.
    WorkbenchController.getInstance4().runDelayed(new ApplyItemsTask(this, peers, syncing, showPeers), 50);
  }

  /**
   * Uses the values captured by updateVisibility to refill the table or set the info message. It
   * then moves focus to the table or the close button, and returns at once if the shell is
   * disposed.
   */
  final void updatePeerList(List peers, boolean syncing, boolean showPeers) {
    if (shell.isDisposed()) return;
    if (showPeers) {
      updatingSelection = true;
      try {
        // A new input object on every call makes the viewer ask the content provider for the peers
        // again.
        peerViewer.setInput(new Object());
      } finally {
        updatingSelection = false;
      }
      peerTable.setFocus();
    } else {
      // A sync in progress takes priority over the no-peers message; any other case clears the
      // text.
      if (syncing) {
        infoLabel.setText(Messages.getMessage("syncDialog.syncInProgress")); //$NON-NLS-1$
      } else if (peers.size() == 0) {
        infoLabel.setText(Messages.getMessage("syncDialog.noPeersDiscovered")); //$NON-NLS-1$
      } else {
        infoLabel.setText(""); //$NON-NLS-1$
      }
      closeButton.setFocus();
    }
    if (!Application.IS_COCOA) {
      column.pack();
    }
  }

  final void updateActions() {
    PeerInfo peerDescriptor =WorkbenchController.getInstance4().getSyncController().getSelectedPeer();
    // Edit and remove are enabled only when a peer is selected and its isDiscovered flag is false.
    boolean enabled=(peerDescriptor != null) && (!peerDescriptor.isDiscovered);
    deletePeerAction.setEnabled(enabled);
    editPeerAction.setEnabled(enabled);
  }

  private void createContextMenu() {
    MenuManager menuMgr = new MenuManager("syncContextMenuID");
    menuMgr.add(editPeerAction);
    menuMgr.add(deletePeerAction);
    Menu menu = menuMgr.createContextMenu(peerTable);
    peerTable.setMenu(menu);
  }

  final void onSyncStateChanged(com.fensalix.bfolders.base.PeerEvent event) {
    // refresh(true) also updates the labels of existing rows; it is skipped once the table is
    // disposed.
    if (peerViewer != null && !peerViewer.getTable().isDisposed()) peerViewer.refresh(true);
    // Only a COMPLETED client state schedules CloseDialogTask, REFRESH_DELAY_MS later; a null
    // state does nothing.
    if (event.peer.syncClientState !=null && event.peer.syncClientState == SyncState.COMPLETED) WorkbenchController.getInstance4().runDelayed(new CloseDialogTask(this), REFRESH_DELAY_MS);
  }

  /**
   * Get the shell
   * @return the dialog shell
   */
  public Shell getShell() {
    return shell;
  }
}
