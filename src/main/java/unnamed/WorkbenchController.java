/*
 * Connects the shared controller to the Eclipse workbench. The constructor sets up messages,
 * logging, the database file and services, and attach() later hooks the opened window's status
 * line, sync, browser-extension listener and timers. Work from other threads reaches the UI
 * through Display.asyncExec or syncExec. Commands run under a ProgressMonitorDialog, forked to a
 * background thread only while logged out. Dialogs, file choosers and the status line stand behind
 * BaseController's overridden methods, many extra entry points only forward to refreshViews,
 * scheduleRender, runCommand or reportError, and the main view switches between the unlock pane
 * and the three-pane layout as the login state changes.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.AnswerListener;
import com.fensalix.bfolders.base.Page;
import com.fensalix.bfolders.base.ResultHandler;
import com.fensalix.bfolders.base.CommandCallback;
import com.fensalix.bfolders.base.ValueListener;
import com.fensalix.bfolders.eclipse.Activator;
import com.fensalix.bfolders.eclipse.utils.EncodingUtils;
import com.fensalix.bfolders.eclipse.utils.UiUtils;
import com.fensalix.bfolders.eclipse.view.MainView;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Database;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Log;
import com.fensalix.db.Transaction;

import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.StatusLineContributionItem;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISourceProviderListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.services.ISourceProviderService;
import org.eclipse.update.ui.UpdateJob;

/**
 * The desktop controller: the Eclipse side of BaseController.
 */
public class WorkbenchController extends BaseController {

    /**
     * The name is bfolders followed by the inherited extension; getDatabaseFile places it in the
     * instance location.
     */
    public static final String DATABASE_FILE_NAME = "bfolders" + DATABASE_FILE_EXTENSION;
    /** System property (config.ini) with the URL of the update listing. */
    public static final String UPDATE_SITE_PROPERTY = "com.fensalix.bfolders.updateSite";
    private static final int UPDATE_CHECK_DELAY_MS = 10000;

    IWorkbenchWindow workbenchWindow;
    IWorkbench view;
    boolean started;
    Runnable periodicTask = new ActivatorPollTask(this);

    private LicenseChecker lockManager;
    private LoginAidServer stateManager = new LoginAidServer(this);
    private UndoRedoHistory history = new WorkbenchOperationHistory();
    private NewDatabaseDialog databaseDialog;
    private ISourceProviderListener contextListener = new ContextChangeListener(this);
    /**
     * These three status line items exist only after attach; until then the setters that use them
     * do nothing.
     */
    private StatusLineContributionItem folderStatus;
    private StatusLineContributionItem selectionStatus;
    private StatusLineContributionItem licenseStatus;

    /**
     * Field initializers have already built the browser listener, history and context listener
     * before this body runs. Settings, message bundles, the adapter layer and the log provider are
     * set up, and the database file, session timeouts and sync controller assigned, before
     * initialize() runs; the license checker and the job log listener come after it.
     */
    public WorkbenchController() {
        super(false, FormContext.DESKTOP);
        // the message bundles, the settings and the job factory are needed by initialize()
        AppSettings.getInstance();
        Messages.initialize();
        CMsg.init();
        Adapters.init(this);
        Log.setProvider(new ActivatorLogProvider(this));
        database.setDatabaseFile(getDatabaseFile());
        sessionTimeouts = new ClipboardValue(this, new AutoLockTimer(this));
        syncController = new SyncController(this);
        initialize();
        lockManager = new LicenseChecker();
        Job.getJobManager().addJobChangeListener(new JobLogListener(this));
    }

    public static WorkbenchController getInstance() {
        return (WorkbenchController) BaseController.getInstance();
    }

    public static WorkbenchController getInstance4() {
        return getInstance();
    }

    public static Database getDatabaseEvents() {
        return database;
    }

    public static Database getDatabaseListeners() {
        return database;
    }

    // Window

    /**
     * Joins the controller to the opened main window: status line, sync
     * services, ping poll, update check.
     */
    public void attach(IWorkbenchWindow window) {
        workbenchWindow = window;
        view = window.getWorkbench();
        IStatusLineManager statusLine = MainWindowAdvisor.getInstance().getStatusLineManager();
        // The second argument is the width in characters: 40 for the folder text and 20 each for
        // selection and license.
        folderStatus = new StatusLineContributionItem(folderStatusKey, 40);
        selectionStatus = new StatusLineContributionItem(selectionStatusKey, 20);
        licenseStatus = new StatusLineContributionItem(licenseStatusKey, 20);
        statusLine.add(folderStatus);
        statusLine.add(selectionStatus);
        statusLine.add(licenseStatus);
        statusLine.update(true);
        // Sync and the browser-extension listener start only once a window exists.
        syncController.refreshPeers();
        syncController.start();
        stateManager.start();
        // Each source provider of the window reports its changes to contextListener.
        ISourceProviderService sources = (ISourceProviderService) window.getService(ISourceProviderService.class);
        for (int i = 0; i < sources.getSourceProviders().length; i++) {
            sources.getSourceProviders()[i].addSourceProviderListener(contextListener);
        }
        // The first poll runs one second after attach; the update check follows after
        // UPDATE_CHECK_DELAY_MS, ten seconds.
        window.getShell().getDisplay().timerExec(1000, periodicTask);
        runDelayed(new CheckForUpdatesTask(this), UPDATE_CHECK_DELAY_MS);
    }

    public Shell getShell() {
        if (workbenchWindow != null && workbenchWindow.getShell() != null) {
            return workbenchWindow.getShell();
        }
        // Before attach, or when the window has no shell, this falls back to the display's active
        // shell, which may be null.
        return Display.getDefault().getActiveShell();
    }

    public MainView getMainView() {
        // Null when there is no window, no active page, or the view is not open.
        IWorkbenchPage page = workbenchWindow == null ? null : workbenchWindow.getActivePage();
        return page == null ? null : (MainView) page.findView(MainView.VIEW_ID);
    }

    public void activateWindow() {
        Shell shell = getShell();
        if (shell == null || shell.isDisposed()) {
            return;
        }
        // Shows, restores and raises the shell in that order, so a minimized or hidden window ends
        // up in front with focus.
        shell.setVisible(true);
        shell.setMinimized(false);
        shell.forceActive();
        shell.setActive();
    }

    public boolean isWindowHidden() {
        Shell shell = getShell();
        // A missing or disposed shell counts as hidden, as do minimized and invisible ones.
        return shell == null || shell.isDisposed() || shell.getMinimized() || !shell.isVisible();
    }

    /** Window went hidden: save what is pending. */
    public void refreshStatus() {
        // Autosave starts only while a database is unlocked locally.
        if (isLoggedIn()) {
            startAutosave();
        }
    }

    public void setStatusText(String text) {
        if (folderStatus != null) {
            folderStatus.setText(text);
        }
    }

    public void setSelectionText(String text) {
        if (selectionStatus != null) {
            selectionStatus.setText(text);
        }
    }

    public void setLockStatus(String text) {
        if (licenseStatus != null) {
            licenseStatus.setText(text);
        }
    }

    /** The listener serving the browser extension. */
    public LoginAidServer getStateManager() {
        return stateManager;
    }

    public LicenseChecker getLockManager() {
        return lockManager;
    }

    /** Shows the license dialog with the current offer. */
    public void showOffer() {
        new LicenseDialog(getShell()).open();
    }

    public Navigator getNavigator() {
        // getNavigator and getSelectionService both return getContext(); getEventBus and
        // getDataService both return getActionSet().
        return getContext();
    }

    public Navigator getSelectionService() {
        return getContext();
    }

    public FolderRegistry getEventBus() {
        return getActionSet();
    }

    public FolderRegistry getDataService() {
        return getActionSet();
    }

    /** Checks the update listing named by the system property in the background. */
    public void checkForUpdates() {
        // Without the system property no check is made; a malformed URL is logged, not shown to
        // the user.
        String site = System.getProperty(UPDATE_SITE_PROPERTY);
        if (site == null) {
            return;
        }
        try {
            UpdateJob job = new UpdateJob(Messages.getMessage("workbenchController.checkForUpdates"), new URL(site),
                    Activator.getInstance().getBundle().getVersion());
            // As a system job it does not show in the progress views; JobDoneListener is told of
            // the job's state changes.
            job.setSystem(true);
            job.addJobChangeListener(new JobDoneListener(this, job));
            job.schedule();
        }
        catch (MalformedURLException e) {
            logError(e);
        }
    }

    static void showUpdates(WorkbenchController controller, String[] updates) {
        // No updates means no message; otherwise each entry goes on its own line, so two updates
        // give two lines, each ending in a line break.
        if (updates.length == 0) {
            return;
        }
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < updates.length; i++) {
            text.append(updates[i]).append('\n');
        }
        controller.displayTitledMessage(Messages.getMessage("workbenchController.updatesAvailable"), text.toString());
    }

    /** Printing shows a Swing dialog: it needs AWT with a display. */
    public boolean isPrintable() {
        return !GraphicsEnvironment.isHeadless();
    }

    public void openUrl(String url) {
        Program.launch(url);
    }

    public void copyToClipboard(String text) {
        // Copies go through the clipboard value built with the auto-lock timer rather than
        // straight to the clipboard.
        sessionTimeouts.onCopy(text);
    }

    // User activity keeps the auto-lock timer from expiring

    @Override
    public void refreshViews() {
        // Any activity restarts the auto-lock idle count; the next five methods only forward here.
        resetIdleTime();
        // renders put off by a write lock (called on its release too)
        retryDelayedRenders();
    }

    public void notifyUserActivity() {
        refreshViews();
    }

    public void refreshDisplay() {
        refreshViews();
    }

    public void notifyDragOver() {
        refreshViews();
    }

    public void flushPending() {
        refreshViews();
    }

    public void prepareForUpdate() {
        refreshViews();
    }

    public void setAutoLockTimeout(int seconds) {
        // Changing the timeout counts as activity first. Settings are written only when the stored
        // value differs: setting 300 when 300 is stored does nothing, otherwise the stored
        // settings are reloaded, changed and saved.
        refreshViews();
        AppSettings settings = AppSettings.getInstance2();
        if (settings.getAutoLockTimeout().intValue() != seconds) {
            settings.reload();
            settings.setAutoLockTimeout(seconds);
            settings.save();
        }
    }

    // Database

    File getDatabaseFile() {
        return new File(Activator.getInstance().getInstanceLocation(), DATABASE_FILE_NAME);
    }

    public boolean isDatabaseOpen() {
        return isLoggedIn();
    }

    @Override
    public boolean isLoggedIn() {
        // Only a local unlock counts; isDatabaseOpen returns the same answer.
        return database.isLoggedInLocally();
    }

    /** Offers a new database when there is none, else the unlock pane. */
    @Override
    protected void doInitialize() {
        // The unlock pane is shown first in either case, when the main view exists.
        MainView mainView = getMainView();
        if (mainView != null) {
            mainView.showUnlockPane();
        }
        // With no database file the new-database dialog opens; databaseDialog holds it while it is
        // open, so that dismiss() can close it, and is cleared afterwards. When a file exists but
        // the dialog is still held, as when importFile puts a backup in place while that dialog is
        // open, the second branch closes it.
        if (!getDatabaseFile().exists()) {
            databaseDialog = new NewDatabaseDialog(getShell());
            databaseDialog.open();
            databaseDialog = null;
        }
        else if (databaseDialog != null) {
            databaseDialog.close();
        }
    }

    public void createDatabase(ProgressTask task, CommandCallback callback) {
        runCommand(task, callback);
    }

    /** The user declined to create a database: close the program. */
    public void dismiss() {
        // The dialog is closed first when open, then the window close is queued on the UI thread
        // rather than run now.
        if (databaseDialog != null) {
            databaseDialog.close();
        }
        enqueueUi(new WindowCloseTask(this));
    }

    /** Logs out and deletes the database file. */
    public void wipeDatabaseFile() {
        // A database that is in use is logged out before its file goes. A file that is not there
        // is not an error; a file that exists but cannot be deleted is reported as an IOException
        // naming its path.
        if (database.isLoggedInLocally()) {
            database.logOut(TRANSACTION_TIMEOUT_MS);
        }
        File file = getDatabaseFile();
        if (file.exists() && !file.delete()) {
            reportError(new IOException(file.getPath()));
        }
    }

    @Override
    public void selectIndex(int index) {
        // Any index wipes the database file; the value itself is not used.
        wipeDatabaseFile();
    }

    /** Puts a copy of the file in place of the database, then starts over. */
    @Override
    public void importFile(File file) {
        // Copies in 8 KB blocks until read reports end of stream, overwriting the database file.
        // Each stream closes in its own finally, so the input closes even when opening or writing
        // the output fails; any IOException is reported.
        try {
            InputStream in = new FileInputStream(file);
            try {
                OutputStream out = new FileOutputStream(getDatabaseFile());
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                finally {
                    out.close();
                }
            }
            finally {
                in.close();
            }
        }
        catch (IOException e) {
            reportError(e);
        }
        // Runs after a failed copy too, so the view follows whether a database file exists now.
        doInitialize();
    }

    /** Logged in. */
    @Override
    public void onResume() {
        // Logging in switches the main view to the three-pane layout before listeners hear of it;
        // logging out, below, goes back to the unlock pane.
        MainView mainView = getMainView();
        if (mainView != null) {
            mainView.showThreePane();
        }
        notifyLogin();
    }

    /** Logged out. */
    @Override
    public void onPause() {
        MainView mainView = getMainView();
        if (mainView != null) {
            mainView.showUnlockPane();
        }
        notifyLogout();
    }

    public void addCallback(TransactionCallback callback) {
        // These four entry points all hand the callback to scheduleRender.
        scheduleRender(callback);
    }

    public void runInTransaction(TransactionCallback callback) {
        scheduleRender(callback);
    }

    public void dispatch(TransactionCallback callback) {
        scheduleRender(callback);
    }

    public void execute(TransactionCallback callback) {
        scheduleRender(callback);
    }

    // Threads

    Display getDisplay() {
        // Always the workbench display, so the methods below can be called from any thread.
        return PlatformUI.getWorkbench().getDisplay();
    }

    @Override
    public void enqueueUi(Runnable runnable) {
        // asyncExec queues the runnable for the UI thread and returns at once; postToUi and the
        // other asyncExec methods below do the same.
        getDisplay().asyncExec(runnable);
    }

    @Override
    public void postToUi(Runnable runnable) {
        getDisplay().asyncExec(runnable);
    }

    /** Puts exported items on the clipboard. */
    @Override
    public void deliver(ExportResult result) {
        getDisplay().asyncExec(new ClipboardExportTask(result));
    }

    @Override
    public void runLater(Runnable runnable) {
        getDisplay().asyncExec(runnable);
    }

    public void asyncExec(Runnable runnable) {
        getDisplay().asyncExec(runnable);
    }

    public void runAsync(Runnable runnable) {
        getDisplay().asyncExec(runnable);
    }

    public void runInUi(Runnable runnable) {
        getDisplay().asyncExec(runnable);
    }

    public void runOnUi(Runnable runnable) {
        getDisplay().asyncExec(runnable);
    }

    public void dispatchAsync(Runnable runnable) {
        getDisplay().asyncExec(runnable);
    }

    public void runSync(Runnable runnable) {
        // syncExec blocks the caller until the UI thread has run the runnable, and runWithLock
        // does the same; called on the UI thread, it runs at once.
        getDisplay().syncExec(runnable);
    }

    @Override
    public void runWithLock(Runnable runnable) {
        getDisplay().syncExec(runnable);
    }

    @Override
    public void runDelayed(final Runnable runnable, final int delay) {
        final Display display = getDisplay();
        // timerExec works only on the UI thread: there the timer is set directly, elsewhere a
        // DelayedTimerTask carrying the display, runnable and delay is posted to it first.
        if (Display.getCurrent() == display) {
            display.timerExec(delay, runnable);
        }
        else {
            display.asyncExec(new DelayedTimerTask(display, runnable, delay));
        }
    }

    /** Runs the command with a progress dialog, then calls back. */
    @Override
    public void runCommand(ProgressTask cmd, CommandCallback callback) {
        refreshViews();
        // The dialog offers no cancel, and its run returns only when the task has finished.
        try {
            // logged out (log in, create) there is no edit transaction to share: run in the
            // background, so that the wait after wrong passwords shows its progress
            new ProgressMonitorDialog(getShell()).run(!isLoggedIn(), false, new ProgressRunnableAdapter(cmd));
        }
        catch (InvocationTargetException e) {
            // A failure inside the task arrives wrapped; the callback gets the cause, while with
            // no callback the wrapper itself is reported. An interrupt returns without calling
            // back, and onSuccess runs only when run() returned normally.
            if (callback != null) {
                callback.onError(e.getCause());
            }
            else {
                reportError(e);
            }
            return;
        }
        catch (InterruptedException e) {
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void execute(ProgressTask cmd, CommandCallback callback) {
        runCommand(cmd, callback);
    }

    public void runOperation(ProgressTask cmd, CommandCallback callback) {
        runCommand(cmd, callback);
    }

    @Override
    public void handle(ProgressTask handler, Object hint) {
        // The hint is not used; with no callback, errors are reported.
        runCommand(handler, null);
    }

    @Override
    public void registerCommand(Object handler, String commandId) {
        // Off the UI thread the refresh is re-posted there as a CommandRefreshTask; on it, the
        // command service refreshes the UI elements bound to commandId. The handler only travels
        // with the re-posted task.
        if (Display.getCurrent() == null) {
            getDisplay().asyncExec(new CommandRefreshTask(this, handler, commandId));
            return;
        }
        ICommandService commands = (ICommandService) PlatformUI.getWorkbench().getService(ICommandService.class);
        if (commands != null) {
            commands.refreshElements(commandId, null);
        }
    }

    @Override
    public UndoRedoHistory getOperationHistory() {
        return history;
    }

    @Override
    public OperationStatus loadDocument(UndoableOperation ci, IProgressMonitor monitor, ServiceLocator services) {
        // Uses the same history that getOperationHistory returns, the one RedoTask redoes from.
        return getOperationHistory().execute(ci, monitor, services);
    }

    @Override
    public void openDocument(UndoableOperation element, ResultHandler callback) {
        // Returns once the DocumentJob is scheduled, before the operation runs.
        new DocumentJob(this, element, callback).schedule();
    }

    // Messages and dialogs

    @Override
    public void handleError(Throwable e) {
        // describeError gives user text for known errors; null means none, so the error is logged
        // and its localized message, or else toString, is shown. An empty text shows no dialog,
        // for example when describeError returns an empty string.
        String message = describeError(e);
        if (message == null) {
            Activator.logError(e.getMessage(), e);
            message = e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString();
        }
        if (message.length() == 0) {
            return;
        }
        MessageDialog.openError(getShell(), Messages.getMessage("common.error.dialog.title"), message);
    }

    public void showError(Throwable e) {
        reportError(e);
    }

    public void handleException(Exception e) {
        reportError(e);
    }

    public void logError(Exception e) {
        Activator.logError(e.getMessage(), e);
    }

    public void showErrorDialog(Runnable dialog) {
        enqueueUi(dialog);
    }

    public void showMessage(String message) {
        showMessage("", message);
    }

    public void showMessage(String title, String message) {
        // Off the UI thread the call is re-posted as a ShowMessageTask, which calls this method
        // again on the UI thread and opens the dialog there.
        if (Display.getCurrent() == null) {
            getDisplay().asyncExec(new ShowMessageTask(this, title, message));
            return;
        }
        MessageDialog.openInformation(getShell(), title, message);
    }

    public void showConfirmDialog(String title, String message, AnswerListener listener, String name) {
        openChoiceDialog(title, message, listener, name);
    }

    @Override
    public void displayMessage(String message, boolean clearStatus) {
        IStatusLineManager statusLine = MainWindowAdvisor.getInstance().getStatusLineManager();
        // Any error message is cleared first; with clearStatus the normal message is cleared too
        // and the text is ignored.
        statusLine.setErrorMessage(null);
        statusLine.setMessage(clearStatus ? null : message);
    }

    @Override
    public void displayStatus(String message) {
        MainWindowAdvisor.getInstance().getStatusLineManager().setMessage(message);
    }

    @Override
    public void showProgress(String title, String message, String subtitle) {
        // Only the message reaches the status line; title and subtitle are not shown.
        displayStatus(message);
    }

    @Override
    public void displayTitledMessage(String title, String message) {
        MessageDialog.openInformation(getShell(), title, message);
    }

    @Override
    public void showDialog(String title, String message) {
        MessageDialog.openWarning(getShell(), title, message);
    }

    @Override
    public void openChoiceDialog(String title, String message, AnswerListener listener, String name) {
        // The listener hears only an OK, and receives name rather than any reply; Cancel calls
        // nothing.
        if (MessageDialog.openConfirm(getShell(), title, message)) {
            listener.accept(name);
        }
    }

    @Override
    public void openTitledChoiceDialog(String title, String header, String message, AnswerListener listener, String name) {
        // The header becomes the dialog title and name its starting text; on OK the listener gets
        // the edited text, on Cancel nothing.
        InputDialog dialog = new InputDialog(getShell(), header, message, name, null);
        if (dialog.open() == Window.OK) {
            listener.accept(dialog.getValue());
        }
    }

    @Override
    public void openEditor(String title, String contents, ValueListener listener) {
        InputDialog dialog = new InputDialog(getShell(), title, null, contents, null);
        // OK passes the edited text and Cancel calls onRefresh, so the listener hears back either
        // way.
        if (dialog.open() == Window.OK) {
            listener.onValueChanged(dialog.getValue());
        }
        else {
            listener.onRefresh();
        }
    }

    /** Asks for a file to open, then runs the named class with it. */
    @Override
    public void showChoices(String[] items, String selectedItem) {
        // items are filter patterns such as "*" plus the database extension, and selectedItem is a
        // class name that runClassByName runs with the chosen file; Cancel gives a null path and
        // nothing runs.
        FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
        dialog.setFilterExtensions(items);
        String path = dialog.open();
        if (path != null) {
            runClassByName(selectedItem, new File(path));
        }
    }

    /** Asks for a file to save to, then runs the named class with it. */
    @Override
    public void showChoicesWithDefault(String[] items, String selectedItem, String defaultItem) {
        FileDialog dialog = new FileDialog(getShell(), SWT.SAVE);
        dialog.setFilterExtensions(items);
        dialog.setFileName(defaultItem);
        // With overwrite on, SWT asks before replacing an existing file; defaultItem is the
        // suggested file name.
        dialog.setOverwrite(true);
        String path = dialog.open();
        if (path != null) {
            runClassByName(selectedItem, new File(path));
        }
    }

    @Override
    public void closeDialogs() {
        enqueueUi(new DialogCloseTask(this));
    }

    /** Closes the dialog the user is in (the sync dialog). */
    public void closeActiveDialog() {
        Shell shell = getDisplay().getActiveShell();
        // Only a shell other than the main window is disposed, so the main window is never closed
        // here.
        if (shell != null && shell != getShell()) {
            shell.dispose();
        }
    }

    @Override
    public void openPage(String location, Page page) {
        // The Page is not used; the location opens through the system's default program.
        openUrl(location);
    }

    // Views

    @Override
    public void focusItemList() {
        MainView mainView = getMainView();
        if (mainView != null) {
            mainView.focusItemList();
        }
    }

    @Override
    public void onDataChanged() {
        focusItemList();
    }

    @Override
    public void redrawAll() {
        Shell shell = getShell();
        if (shell != null) {
            // layout(true, true) lays out every descendant again, dropping cached sizes, before
            // the repaint.
            shell.layout(true, true);
            shell.redraw();
        }
    }

    @Override
    public void showFolder(String location) {
        activateWindow();
        copyValue(location);
    }

    @Override
    public int getSelectionCount() {
        // No location or no selection both give 0.
        SelectionState location = getContext().getCurrentLocation();
        Object[] selection = location == null ? null : location.getSelection();
        return selection == null ? 0 : selection.length;
    }

    @Override
    public boolean isActive() {
        Shell shell = getShell();
        // True only while the main shell is alive and is the display's active shell, so an open
        // dialog makes this false.
        return shell != null && !shell.isDisposed() && getDisplay().getActiveShell() == shell;
    }

    /** The item's icon as a data: URL, for HTML output. */
    @Override
    public String formatItem(Object item, DateFormats format, Transaction tr) {
        // No icon gives an empty string. Otherwise the image is saved as PNG into memory and
        // returned Base64-encoded after the data:image/png;base64, prefix.
        Image image = UiUtils.getImage(item, format, tr);
        if (image == null) {
            return "";
        }
        ImageLoader loader = new ImageLoader();
        loader.data = new ImageData[] { image.getImageData() };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        loader.save(out, SWT.IMAGE_PNG);
        return "data:image/png;base64," + EncodingUtils.encodeBase64(out.toByteArray());
    }
}
