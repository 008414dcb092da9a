/*
 * Configures the main workbench window and manages its system-tray icon. The constructor records
 * itself as the static instance and subscribes a WindowCloseCallback to the app settings, and
 * dispose unsubscribes it. After the window opens, the controller is attached to it and the tray
 * icon is created or removed to match the tray setting; updateTrayItem can be called again later
 * to re-sync. createToolbar builds the toolbar row that getToolbar returns, so getToolbar gives
 * null until createToolbar has run.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.Activator;
import com.fensalix.bfolders.eclipse.Application;
import com.fensalix.bfolders.eclipse.view.StatusLineView;
import com.fensalix.bfolders.eclipse.view.ToolbarComposite;

import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tray;
import org.eclipse.swt.widgets.TrayItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

public class MainWindowAdvisor extends WorkbenchWindowAdvisor {
    private Image trayImage;
    private TrayItem trayItem;
    /**
     * Set by the constructor, so it refers to the most recently built advisor and is null before
     * any exists.
     */
    private static MainWindowAdvisor instance;
    private ToolbarComposite toolbar;
    private StatusLineView statusLineView;
    /**
     * Added to the settings in the constructor and removed in dispose, so it is subscribed for
     * exactly this advisor's lifetime.
     */
    private WindowCloseCallback settingsListener = new WindowCloseCallback(this);

    public MainWindowAdvisor(IWorkbenchWindowConfigurer window) {
        super(window);
        instance = this;
        AppSettings.getInstance2().addListener(settingsListener);
    }

    public ToolbarComposite getToolbar() {
        return this.toolbar;
    }

    public static MainWindowAdvisor getInstance() {
        return instance;
    }

    public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
        return new ActionBarSetup(configurer);
    }

    public void preWindowOpen() {
        IWorkbenchWindowConfigurer configurer = this.getWindowConfigurer();
        // Initial window size in pixels, 1200 wide by 800 high. The cool bar is hidden while the
        // menu bar, status line and progress indicator are shown.
        configurer.setInitialSize(new Point(1200, 800));
        configurer.setShowCoolBar(false);
        configurer.setShowMenuBar(true);
        configurer.setShowStatusLine(true);
        configurer.setShowProgressIndicator(true);
    }

    @Override
    public void postWindowOpen() {
        super.postWindowOpen();
        // Runs after super.postWindowOpen, so the controller receives a window that is already
        // open.
        WorkbenchController.getInstance4().attach(this.getWindowConfigurer().getWindow());
        // Kept only so that dispose can refresh it; it stays null if the window never opened.
        statusLineView = new StatusLineView();
        this.updateTrayItem();
    }

    final void updateTrayItem() {
        // Can be called repeatedly: createTrayItem does nothing when an item already exists, and
        // removal happens only when the setting is off and an item exists.
        if (AppSettings.getInstance2().isSysTrayEnabled()) {
            this.createTrayItem();
        } else if (!AppSettings.getInstance2().isSysTrayEnabled() && this.trayItem != null) {
            this.disposeTrayItem();
        }

    }

    void onWindowEvent(IWorkbenchWindow window) {
        if (Application.IS_COCOA) {
            throw new Error();
        } else {
            // Outside Cocoa, the window event makes the controller wipe the database file.
            WorkbenchController.getInstance4().wipeDatabaseFile();
        }
    }

    private void createTrayItem() {
        // This check keeps a second call from adding a second tray icon.
        if (this.trayItem == null) {
            IWorkbenchWindow window = this.getWindowConfigurer().getWindow();
            Tray tray = window.getShell().getDisplay().getSystemTray();
            // getSystemTray returns null where the platform has no tray. In that case trayItem
            // stays null, and a later call tries again.
            if (tray != null) {
                this.trayItem = new TrayItem(tray, SWT.NONE);
                // This image belongs to this class and is disposed together with the tray item in
                // disposeTrayItem.
                this.trayImage = Activator.getImageDescriptor("icons/breafcase16.png").createImage();
                this.trayItem.setImage(this.trayImage);
                this.trayItem.setToolTipText(Messages.getMessage("applicationWorkbenchWindowAdvisor.tooltip.bfolders"));
                // SWT.DefaultSelection fires when the icon is activated, and SWT.MenuDetect fires
                // when its context menu is requested.
                this.trayItem.addListener(SWT.DefaultSelection, new ToolbarListener(this));
                this.trayItem.addListener(SWT.MenuDetect, new ContextMenuListener(this, window));
            }
        }
    }

    @Override
    public void dispose() {
        // Unsubscribing first means settings changes no longer reach this advisor while it is
        // being torn down.
        AppSettings.getInstance2().removeListener(settingsListener);
        this.disposeTrayItem();
        if (this.statusLineView != null) {
            // statusLineView is null when postWindowOpen never ran, hence the check.
            this.statusLineView.refresh();
        }

        super.dispose();
    }

    private void disposeTrayItem() {
        if (this.trayItem != null) {
            // trayImage is always set together with trayItem, so it is non-null here. Nulling both
            // lets createTrayItem build a fresh pair later.
            this.trayImage.dispose();
            this.trayItem.dispose();
            this.trayImage = null;
            this.trayItem = null;
        }

    }

    /**
     * The toolbar row above the main view's content. Eclipse 4 builds the
     * window itself (menu, status line, progress) and has no trim for it.
     */
    public ToolbarComposite createToolbar(Composite parent) {
        // Fills and grabs extra width but not extra height, so the row keeps its own height above
        // the content.
        GridData menuData = new GridData(SWT.FILL, SWT.FILL, true, false);
        // Replaces any earlier toolbar, so getToolbar returns the one built most recently.
        toolbar = new ToolbarComposite(parent, SWT.NONE);
        toolbar.setLayoutData(menuData);
        toolbar.refreshMenu();
        toolbar.attach(this.getWindowConfigurer().getWindow());
        return toolbar;
    }

    /**
     * preWindowOpen turns on the status line whose manager this returns.
     */
    public IStatusLineManager getStatusLineManager() {
        return this.getWindowConfigurer().getActionBarConfigurer().getStatusLineManager();
    }

}
