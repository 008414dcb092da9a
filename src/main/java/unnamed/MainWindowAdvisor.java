package unnamed;

import com.fensalix.bfolders.eclipse.Activator;
import com.fensalix.bfolders.eclipse.Application;
import com.fensalix.bfolders.eclipse.view.StatusLineView;
import com.fensalix.bfolders.eclipse.view.ToolbarComposite;

import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tray;
import org.eclipse.swt.widgets.TrayItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;
import org.eclipse.ui.internal.WindowTrimProxy;
import org.eclipse.ui.internal.WorkbenchMessages;
import org.eclipse.ui.internal.WorkbenchWindow;
import org.eclipse.ui.internal.layout.IWindowTrim;
import org.eclipse.ui.internal.layout.TrimLayout;
import org.eclipse.ui.internal.progress.ProgressRegion;

public class MainWindowAdvisor extends WorkbenchWindowAdvisor {
    private Image trayImage;
    private TrayItem trayItem;
    private static MainWindowAdvisor instance;
    private ToolbarComposite toolbar;
    private StatusLineView statusLineView;
    private TrimLayout trimLayout;
    private IWindowTrim statusLineTrim;
    private IWindowTrim topBarTrim;
    private ProgressRegion progressRegion;
    private Control pageControl;

    public MainWindowAdvisor(IWorkbenchWindowConfigurer window) {
        super(window);
        instance = this;
        AppSettings.getInstance2().addListener(new WindowCloseCallback(this));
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
        configurer.setInitialSize(new Point(1200, 800));
        configurer.setShowCoolBar(false);
        configurer.setShowMenuBar(true);
        configurer.setShowStatusLine(true);
        configurer.setShowProgressIndicator(true);
    }

    @Override
    public void postWindowOpen() {
        super.postWindowOpen();
        this.updateTrayItem();
    }

    final void updateTrayItem() {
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
            WorkbenchController.getInstance4().wipeDatabaseFile();
        }
    }

    private void createTrayItem() {
        if (this.trayItem == null) {
            IWorkbenchWindow window = this.getWindowConfigurer().getWindow();
            Tray tray = window.getShell().getDisplay().getSystemTray();
            if (tray != null) {
                this.trayItem = new TrayItem(tray, 0);
                this.trayImage = Activator.getImageDescriptor("icons/breafcase16.png").createImage();
                this.trayItem.setImage(this.trayImage);
                this.trayItem.setToolTipText(Messages.getMessage("applicationWorkbenchWindowAdvisor.tooltip.bfolders"));
                // 14 = default selection, 35 = menu detect
                this.trayItem.addListener(14, new ToolbarListener(this));
                this.trayItem.addListener(35, new ContextMenuListener(this, window));
            }
        }
    }

    @Override
    public void dispose() {
        this.disposeTrayItem();
        if (this.statusLineView != null) {
            this.statusLineView.dispose();
        }

        super.dispose();
    }

    private void disposeTrayItem() {
        if (this.trayItem != null) {
            this.trayImage.dispose();
            this.trayItem.dispose();
            this.trayImage = null;
            this.trayItem = null;
        }

    }

    public void createWindowContents(Shell shell) {
        this.trimLayout = new WorkbenchTrimLayout();
        shell.setLayout(this.trimLayout);
        IWorkbenchWindowConfigurer configurer = this.getWindowConfigurer();
        Control coolbarControl = configurer.createCoolBarControl(shell);
        coolbarControl.setVisible(false);
        Menu menuBar = configurer.createMenuBar();
        shell.setMenuBar(menuBar);
        GridData menuData = new GridData(4, 4, true, false);
        toolbar = new ToolbarComposite(shell, 0);
        toolbar.setLayoutData(menuData);
        toolbar.refreshMenu();
        topBarTrim = new WindowTrimProxy(toolbar, "org.eclipse.ui.internal.WorkbenchWindow.topBar", WorkbenchMessages.TrimCommon_Main_TrimName, 0, true);
        pageControl = configurer.createPageComposite(shell);
        GridData pageData = new GridData(4, 4, true, true);
        pageControl.setLayoutData(pageData);
        configurer.createStatusLineControl(shell);
        progressRegion = new ProgressRegion();
        progressRegion.createContents(shell, (WorkbenchWindow) configurer.getWindow());
        layoutTrims();
        statusLineView = new StatusLineView();
    }

    public IStatusLineManager getStatusLineManager2() {
        return this.getWindowConfigurer().getActionBarConfigurer().getStatusLineManager();
    }

    private void layoutTrims() {
        // 1024 = bottom trim area, 128 = top trim area
        if (trimLayout.getTrim(this.getStatusLineTrim().getId()) == null) {
            trimLayout.addTrim(1024, this.getStatusLineTrim());
        }

        ((StatusLineManager) this.getStatusLineManager2()).getControl().setVisible(true);
        if (trimLayout.getTrim(progressRegion.getId()) == null) {
            trimLayout.addTrim(1024, progressRegion);
        }

        progressRegion.getControl().setVisible(true);
        if (trimLayout.getTrim(topBarTrim.getId()) == null) {
            trimLayout.addTrim(128, topBarTrim);
        }

        toolbar.setVisible(true);
        trimLayout.setCenterControl((Composite) pageControl);
        this.getWindowConfigurer().getWindow().getShell().layout(true);
    }

    private IWindowTrim getStatusLineTrim() {
        if (this.statusLineTrim == null) {
            this.statusLineTrim = new WindowTrimProxy(((StatusLineManager) this.getStatusLineManager2()).getControl(), "org.eclipse.jface.action.StatusLineManager", WorkbenchMessages.TrimCommon_StatusLine_TrimName, 0, true);
        }

        return this.statusLineTrim;
    }
}
