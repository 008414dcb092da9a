/*
 * Abstract controller that a UI subclass completes by supplying the scheduling hooks enqueueUi,
 * postToUi, runDelayed and runCommand. It holds one static Database and the most recently built
 * instance, and initialize() wires the folder watchers, view kinds, binder and database listeners
 * to them. Saves branch on whether the current location is being edited. Errors are unwrapped by
 * reportError and turned into localized text by describeError. Render callbacks that meet a write
 * lock are parked in pendingRenders and replayed in order by retryDelayedRenders. The constructor
 * must run before initialize(), which uses the database and model it creates.
 */
package com.fensalix.bfolders.base;

import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Database;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.KeyManagerProvider;
import com.fensalix.db.LockingReason;
import com.fensalix.db.Log;
import com.fensalix.db.Transaction;
import com.fensalix.db.UniqueID;
import com.fensalix.db.exceptions.BaseException;
import com.fensalix.db.exceptions.DataCorruptionException;
import com.fensalix.db.exceptions.DatabaseLockedException;
import com.fensalix.db.exceptions.DatabaseNeedsToBeUpgraded;
import com.fensalix.db.exceptions.InteropException;
import com.fensalix.db.exceptions.InvalidItemStateException;
import com.fensalix.db.exceptions.LoginException;
import com.fensalix.db.exceptions.NoDatabaseException;
import com.fensalix.db.exceptions.NotLoggedInException;
import com.fensalix.db.exceptions.PeerDatabaseException;
import com.fensalix.db.exceptions.StorageIOException;
import com.fensalix.db.exceptions.SyncLogicException;
import com.fensalix.db.exceptions.UnsupportedDatabaseVersionException;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ActionBase;
import unnamed.ActionException;
import unnamed.AgendaUpdater;
import unnamed.ApplicationHolder;
import unnamed.CardItemType;
import unnamed.ChangeHandler;
import unnamed.CustomField;
import unnamed.DatabaseBinder;
import unnamed.DatabaseSession;
import unnamed.ElementKind;
import unnamed.ExportResult;
import unnamed.FieldDataType;
import unnamed.FolderRegistry;
import unnamed.FormContext;
import unnamed.UndoRedoHistory;
import unnamed.ItemTransactionJob;
import unnamed.NameFormatter;
import unnamed.Navigator;
import unnamed.OperationStatus;
import unnamed.PatternItemWatcher;
import unnamed.PropertyDescriptor;
import unnamed.ProgressTask;
import unnamed.SaveOperation;
import unnamed.SelectItemsJob;
import unnamed.SelectionState;
import unnamed.ServiceLocator;
import unnamed.ServiceLookup;
import unnamed.SimpleNamedType;
import unnamed.TransactionCallback;
import unnamed.TransactionHelper;
import unnamed.UndoableOperation;
import unnamed.ExecutionTrigger;
import unnamed.AbstractEntry;

public abstract class BaseController implements Contextual, ServiceLookup, ChangeHandler {

    public abstract void focusItemList();

    public static final boolean ENABLED = true;

    public static final int NO_TIMEOUT = 0;
    /**
     * Wait before AutosaveOperation and LockDatabaseTask run again after a
     * DatabaseLockedException: 2 * 1000 = 2000 ms.
     */
    public static final int LOCK_RETRY_DELAY_MS = 2 * 1000;
    /**
     * Lock wait given to the write transaction in saveInternal and to logOut in LockDatabaseTask.
     */
    public static final int TRANSACTION_TIMEOUT_MS = 700;
    public static final int POLL_DELAY_MS = 500;
    /**
     * Delay before FlushTask runs when reportError meets an InvalidItemStateException.
     */
    public static final int DEFAULT_TIMEOUT_MS = 2000;

    public static final int RETRY_LIMIT_SECONDS = 30;
    public static final int MAX_RETRIES = 5;
    public static final String DATABASE_FILE_EXTENSION = ".jrb";
    public static final String CSV_FILE_EXTENSION = ".csv";

    /**
     * Returns the static field, which each constructor call replaces, so it always reflects the
     * newest controller.
     */
    public static Database getDatabase() {
        return database;
    }

    /**
     * Null until the first constructor runs; the listeners and tasks in this package call through
     * it.
     */
    public static BaseController getInstance() {
        return instance;
    }

    protected String folderStatusKey = "com.bfolder.fensalix.folder.status";
    protected String selectionStatusKey = "com.bfolder.fensalix.selection.status";
    protected String licenseStatusKey = "com.bfolder.fensalix.license.status";

    public FormContext settings;
    /**
     * Shared by every caller; classes in this package reach it directly as
     * BaseController.database.
     */
    public static Database database;
    /**
     * Source of the current location that saves, commands and the package's tasks read; created in
     * the constructor.
     */
    protected Navigator model;
    protected ObservableValue panelModel;
    protected UserSessionListener sessionTimeouts;
    protected BindingRegistry propertyCache = new BindingRegistry();

    protected SyncController syncController;
    protected ApplicationHolder fileOps;

    public abstract void displayMessage(String message, boolean clearStatus);

    /**
     * Raw map from Class to implementation; the constructor puts this controller under
     * ChangeHandler, and hasService and getService only read it.
     */
    protected Map services = new HashMap();

    public abstract void displayTitledMessage(String title, String message);

    public abstract void displayStatus(String message);

    public abstract void handleError(Throwable e);

    public abstract void showDialog(String title, String message);

    public abstract void refreshViews();

    public abstract void openEditor(String title, String contents, ValueListener listener);

    public abstract void openChoiceDialog(String title, String message, AnswerListener listener, String name);

    public abstract void openTitledChoiceDialog(String title, String header, String message, AnswerListener listener,
            String name);

    public abstract void showChoices(String[] items, String selectedItem);

    public abstract void showChoicesWithDefault(String[] items, String selectedItem, String defaultItem);

    public abstract void showProgress(String title, String message, String subtitle);

    @Override
    public abstract void handle(ProgressTask handler, Object hint);

    public abstract void redrawAll();

    public abstract void closeDialogs();

    public abstract void showFolder(String location);

    public abstract void onResume();

    public abstract void onPause();

    public void onEnter(String location) {
    };

    public void onExit(String location) {
    };

    public void onWarn(String message) {
    };

    public abstract OperationStatus loadDocument(UndoableOperation ci, IProgressMonitor monitor, ServiceLocator services);

    public abstract void openPage(String location, Page page);

    public abstract void runLater(Runnable runnable);

    /**
     * Set once in the constructor; only hasPendingWork reads it.
     */
    private boolean readOnly;
    protected long lastSaveTime;

    /**
     * Creates a new Database and overwrites the static database and instance, so the latest
     * controller owns both. Folders, watchers and listeners are not built here: initialize() does
     * that and depends on the database and model set in this constructor.
     */
    protected BaseController(boolean readOnly, FormContext context) {
        database = new Database(new TransactionHelper(), new KeyManagerProvider());
        instance = this;
        this.readOnly = readOnly;
        model = new Navigator();
        this.panelModel = new ObservableValue();
        this.settings = context;
        services.put(ChangeHandler.class, this);
    }

    /**
     * Schedules one autosave run now; it runs again only when it reschedules itself after a lock.
     */
    protected void startAutosave() {
        new AutosaveOperation(this, CMsg.getMessage("op.autosave.descr")).scheduleNow();
    }

    public abstract void runWithLock(Runnable runnable);

    public abstract void runCommand(ProgressTask cmd, CommandCallback callback);

    public void saveDatabase(IProgressMonitor monitor, boolean enforce) {
        saveInternal(monitor, enforce);
    }

    /**
     * Package-private so AutosaveOperation can save with enforce false. Nothing happens without a
     * current location. An edited location is saved by handing a SaveOperation to the subclass's
     * loadDocument with no service locator. Otherwise the navigator writes its location inside a
     * write transaction tagged INTERNAL_OPERATION with a 700 ms lock wait. Exceptions are not
     * caught here: AutosaveOperation and LockDatabaseTask catch lock and login failures
     * themselves.
     */
    void saveInternal(IProgressMonitor monitor, boolean enforce) {
        SelectionState current = this.model.getCurrentLocation();
        if (current == null) {
            return;
        }
        if (current.isEditing()) {
            this.loadDocument(new SaveOperation(current, enforce, true), monitor, null);
        }
        else {
            Transaction tr = database.beginTransaction(LockingReason.INTERNAL_OPERATION, TRANSACTION_TIMEOUT_MS);

            try {
                model.saveLocation(tr, monitor);
                tr.commit(monitor, CMsg.getMessage("op.commit.descr"));
            }
            finally {
                // In finally so the transaction ends even when saveLocation or commit throws.
                database.endTransaction();
            }
        }
    }

    /**
     * Views are refreshed first. Inactive handlers are skipped silently, and an ActionException
     * goes to reportError, which reports its cause when it has one.
     */
    public void executeHandler(ActionBase h) {
        Log.debug("Executing handler:" + h.getClass());
        refreshViews();
        try {
            if (h.isActive()) {
                h.run(new ExecutionTrigger(null));
            }
        }
        catch (ActionException e) {
            reportError(e);
        }
    }

    /**
     * Sets the search pattern and filter on the watcher. When the list view is shown, it restarts
     * the search in place; otherwise it switches to the list view through runCommand. Without a
     * current location nothing changes. undoManager is only set by initialize(), so this must run
     * after it.
     */
    public void executeUserCommand(String pattern, String filter) {
        refreshViews();
        SelectionState state = model.getCurrentLocation();
        if (state == null) {
            return;
        }
        undoManager.setPattern(pattern, filter);
        if (state.getDataView() == ElementKind.LIST) {
            // a new search starts with nothing selected, as the first one does
            new SelectItemsJob(null, this).scheduleNow();
            undoManager.start();
        }
        else {
            runCommand(new ItemTransactionJob(ElementKind.LIST, this), null);
        }
        focusItemList();
    }

    /**
     * A null name is rejected up front. The TaskContextCreator runs synchronously in the calling
     * thread, and its taskContextId field is read after run returns.
     */
    public UniqueID resolveId(String name) {
        if (name == null) {
            throw new IllegalArgumentException();
        }
        TaskContextCreator task = new TaskContextCreator(this, name);
        task.run();
        return task.taskContextId;
    }

    /**
     * Selection moves to index 0 before the subclass reinitializes.
     */
    public void reloadView() {
        selectIndex(0);
        doInitialize();
    }

    public abstract void selectIndex(int index);

    protected abstract void doInitialize();

    public void openFile(File file) {
        selectIndex(0);
        importFile(file);
    }

    public abstract void importFile(File file);

    /**
     * Builds the folder watchers, view kinds, folder registry, binder, session and name formatter,
     * then hooks listeners. Order matters: actionSet gets both folder sources before the binder
     * receives it, and the binder needs the model and database from the constructor. The settings
     * listener forwards changes to sessionTimeouts, so that field has to be non-null before any
     * setting changes.
     */
    protected void initialize() {
        transactionManager = new AgendaUpdater(FolderRegistry.AGENDA_FOLDER, database, model);
        undoManager = new PatternItemWatcher(FolderRegistry.SEARCH_FOLDER, model);
        // Six view kinds are registered: list, tree, table, card, form and summary.
        commandSet = new ElementKind();
        commandSet.register(ElementKind.LIST);
        commandSet.register(ElementKind.TREE);
        commandSet.register(ElementKind.TABLE);
        commandSet.register(ElementKind.CARD);
        commandSet.register(ElementKind.FORM);
        commandSet.register(ElementKind.SUMMARY);
        actionSet = new FolderRegistry();
        actionSet.addSource(FolderRegistry.AGENDA_FOLDER);
        actionSet.addSource(FolderRegistry.SEARCH_FOLDER);
        actionRegistry = new DatabaseBinder();
        actionRegistry.setFolderTree(this.model);
        actionRegistry.setModel(this.actionSet);
        actionRegistry.setDatabase(database);
        dataExporter = new DatabaseSession(this.model, database);
        nameFormatter = new NameFormatter(CMsg.getMessage("common_name_prefixes"), CMsg
                .getMessage("common_last_name_prefixes"), CMsg.getMessage("common_name_suffixes"), CMsg
                .getMessage("common_name_conjunctions"), Locale.ENGLISH);
        propertyCache.register();
        database.addListener(new ControllerDatabaseListener(this));
        SettingsBase.getInstance().addListener(new TimeoutSettingsListener(this));
    }

    /**
     * Unwraps one level: an InvocationTargetException or ActionException with a cause is reported
     * as that cause, and one without a cause as itself. An unwrapped InvalidItemStateException
     * shows no error; instead FlushTask runs after 2000 ms, while a wrapped one is reported
     * normally. Every other error reaches handleError through the UI queue in an ErrorReportTask.
     */
    public void reportError(Throwable e0) {
        boolean isRootCause;
        Throwable e1;
        isRootCause = e0 instanceof InvocationTargetException || e0 instanceof ActionException;
        if (isRootCause && e0.getCause() != null) {
            e1 = e0.getCause();
        }
        else {
            if (e0 instanceof InvalidItemStateException) {
                Log.warning("Disposed item in use - trying to recover");
                runDelayed(new FlushTask(this), DEFAULT_TIMEOUT_MS);
                return;
            }
            e1 = e0;
        }
        enqueueUi(new ErrorReportTask(this, e1));
    }

    /**
     * The list is copied and cleared before replaying because UiRenderTask parks any render while
     * pendingRenders is non-empty; without the clear, every replayed render would park again.
     * Renders that still meet a lock are added back. The size check after the loop counts only
     * those re-parked before this method returns.
     */
    public void retryDelayedRenders() {
        if (pendingRenders.size() == 0) {
            return;
        }
        List listCopy = new ArrayList(pendingRenders);
        pendingRenders.clear();
        Log.debug("Retrying " + listCopy.size() + " UI rendering operations");
        Iterator i = listCopy.iterator();
        while (i.hasNext()) {
            scheduleRender((TransactionCallback) i.next());
        }
        if (pendingRenders.size() > 0) {
            Log.warning(pendingRenders.size()
                    + " UI rendering operations delayed, because of too frequent write transactions.");
        }
    }

    /**
     * Renders waiting for a write lock to end, oldest first; UiRenderTask appends to it and
     * retryDelayedRenders empties it.
     */
    List pendingRenders = new ArrayList();

    public void scheduleRender(TransactionCallback renderOperation) {
        enqueueUi(new UiRenderTask(this, renderOperation));
    }

    public abstract void runDelayed(final Runnable runnable, final int delay);

    public abstract void postToUi(final Runnable runnable);

    public void copyValue(String value) {
        refreshViews();
        sessionTimeouts.onCopy(value);
    }

    protected void notifyLogin() {
        sessionTimeouts.onLogin();
    }

    protected void notifyLogout() {
        sessionTimeouts.onLogout();
    }

    /**
     * Returns user text for an error, or null when no branch matches, which includes unlisted
     * BaseException subclasses and every other Throwable. Checks run in order, so a type matching
     * two branches takes the first. SocketTimeoutException and EOFException get fixed texts inside
     * the IOException branch. Example: a PeerDatabaseException caused by a SocketTimeoutException
     * recurses once and yields the peerReported text followed by the cannotReachPeer text.
     */
    public static String describeError(Throwable error) {
        String message = null;
        if (error instanceof ItemException) {
            message = error.getLocalizedMessage();
        } else if (error instanceof IOException) {
            if (error instanceof SocketTimeoutException) {
                message = CMsg.getMessage("baseController.cannotReachPeer");
            }
            else if (error instanceof EOFException) {
                message = CMsg.getMessage("baseController.connectionClosed");
            } else {
                message = error.getLocalizedMessage();
            }
        } else if (error instanceof SimpleNamedType) {
            message = error.getLocalizedMessage();
        } else if (error instanceof BaseException) {
            if (error instanceof DatabaseLockedException) {
                message = CMsg.getMessage("baseController.cannotExecuteCommandReason") + describeLock((DatabaseLockedException) error);
            }
            else if (error instanceof NotLoggedInException) {
                // Lock requests made for UI rendering or internal operations yield an empty
                // message rather than the locked-database text.
                LockingReason reason = ((NotLoggedInException) error).lockingRequestReason;
                if (reason == LockingReason.UI_RENDERING || reason == LockingReason.INTERNAL_OPERATION) {
                    message = "";
                } else {
                    message = CMsg.getMessage("baseController.databaseLocked");
                }
            }
            else if (error instanceof DataCorruptionException) {
                message = CMsg.getMessage("baseController.databaseCorrupted");
            }
            else if (error instanceof StorageIOException) {
                message = CMsg.getMessage("baseController.ioError");
                // The exception's own message, when present, is appended after a colon.
                if (error.getLocalizedMessage() != null) {
                    message = message + ": " + error.getLocalizedMessage();
                }
            }
            else if (error instanceof InteropException) {
                message = CMsg.getMessage("baseController.applicationVersionMismatch");
            }
            else if (error instanceof LoginException) {
                message = CMsg.getMessage("baseController.incorrectPassword");
                String extra = error.getLocalizedMessage();
                if (extra != null) {
                    message += "\n" + extra;
                }
            }
            else if (error instanceof NoDatabaseException) {
                message = CMsg.getMessage("baseController.noDatabase");
            }
            else if (error instanceof PeerDatabaseException) {
                // Picks the text from the peer's cause: none, a login failure, a lock with its
                // reason, or any other cause described recursively. In the last case it falls back
                // to cause.toString() when describeError returns null.
                Throwable cause = error.getCause();
                if (cause == null) {
                    message = CMsg.getMessage("baseController.peerReported") + error.getLocalizedMessage();
                }
                else if (cause instanceof LoginException) {
                    message = CMsg.getMessage("baseController.peerHasDifferentPassword");
                }
                else if (cause instanceof DatabaseLockedException) {
                    message = CMsg.getMessage("baseController.peerSyncRefuseReason") + describeLock((DatabaseLockedException) cause);
                }
                else {
                    String peerMsg = BaseController.describeError(cause);
                    if (peerMsg == null) {
                        peerMsg = cause.toString();
                    }
                    message = CMsg.getMessage("baseController.peerReported") + peerMsg;
                }

            }
            else if (error instanceof DatabaseNeedsToBeUpgraded) {
                message = CMsg.getMessage("baseController.databaseNeedsUpgrade");
            }
            else if (error instanceof SyncLogicException) {
                // The format string from CMsg receives the exception's raw message.
                message = String.format(CMsg.getMessage("baseController.cannotSyncReason"), error.getMessage());
            }
            else if (error instanceof UnsupportedDatabaseVersionException) {
                message = CMsg.getMessage("baseController.databaseFormatNotSupported");
            }

        }
        return message;
    }

    /**
     * A null exception or reason yields the unknownReason text, and NO_REASON yields an empty
     * string. Each other listed reason yields its own text, and a reason missing from the switch
     * keeps the unknownReason text.
     */
    protected static String describeLock(DatabaseLockedException error) {
        String description = CMsg.getMessage("baseController.unknownReason");
        if (error == null || error.reason == null) {
            return description;
        }
        switch (error.reason) {
        case NO_REASON:
            description = "";
            break;
        case SERVING_REMOTE_SYNC_REQUEST:
            description = CMsg.getMessage("baseController.servingRemoteSyncRequest");
            break;
        case SYNC_WITH_SERVER:
            description = CMsg.getMessage("baseController.syncing");
            break;
        case UI_EDIT_ITEM:
            description = CMsg.getMessage("baseController.itemIsEdited");
            break;
        case UI_DIALOG_OPEN:
            description = CMsg.getMessage("baseController.dialogIsOpen");
            break;
        case USER_COMMAND:
            description = CMsg.getMessage("baseController.userCommandIsExecuted");
            break;
        case UI_RENDERING:
            description = CMsg.getMessage("baseController.updatingUI");
            break;
        case INTERNAL_OPERATION:
            description = CMsg.getMessage("baseController.internalOperation");
            break;
        }
        return description;
    }

    public abstract void enqueueUi(Runnable runnable);

    public abstract void deliver(ExportResult result);

    public abstract boolean isLoggedIn();

    /**
     * Builds an object from a class name through its only public constructor, with params as
     * arguments, then dispatches by type. A Runnable runs on the calling thread, a ProgressTask
     * goes to runCommand and an UndoableOperation goes to openDocument with no callback. Checks
     * run in that order, so an object that is both Runnable and ProgressTask is just run. Zero or
     * several public constructors, an unmatched type or any caught reflective failure ends in
     * IllegalArgumentException, with the reflective exception as its cause.
     */
    public void runClassByName(String className, Object... params) {
        try {
            Class theClass = Class.forName(className);
            Constructor[] ctors = theClass.getConstructors();
            if (ctors.length != 1) {
                throw new IllegalArgumentException();
            }
            Object action = ctors[0].newInstance(params);
            if (action instanceof Runnable) {
                ((Runnable) action).run();
            }
            else if (action instanceof ProgressTask) {
                runCommand((ProgressTask) action, null);
            }
            else if (action instanceof UndoableOperation) {
                openDocument((UndoableOperation) action, null);
            }
            else {
                throw new IllegalArgumentException();
            }
        }
        catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        catch (InstantiationException e) {
            throw new IllegalArgumentException(e);
        }
        catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        catch (InvocationTargetException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public abstract void openDocument(UndoableOperation element, ResultHandler callback);

    public abstract void onDataChanged();

    public abstract int getSelectionCount();

    /**
     * Any exception is passed to reportError and turned into false; otherwise the database's
     * answer is returned.
     */
    public boolean changePassword(String oldPassword, String newPassword) {
        refreshViews();
        try {
            return database.changePassword(oldPassword, newPassword);
        }
        catch (Exception e) {
            reportError(e);
            return false;
        }
    }

    public void setViewMode(int viewMode) {
        refreshViews();
        // Nothing is written when the mode is unchanged. Reloading before setting means the save
        // writes the stored settings with only the view mode replaced.
        if (SettingsBase.getInstance().getViewMode() != viewMode) {
            SettingsBase.getInstance().reload();
            SettingsBase.getInstance().setViewMode(viewMode);
            SettingsBase.getInstance().save();
        }
    }

    public void lockDatabase() {
        lockDatabaseNow();
    }

    /**
     * Queues a LockDatabaseTask, which saves with enforce set and then logs out; lockDatabase
     * makes the same call.
     */
    public void lockDatabaseNow() {
        new LockDatabaseTask(this, CMsg.getMessage("baseController.lockingDatabase")).scheduleNow();
    }

    public abstract String formatItem(Object item, DateFormats format, Transaction tr);

    /**
     * No template for the type means nothing is copied.
     */
    public void copyMetadata(Object destItem, UniqueID typeId, Transaction tr) {
        Object blueprintItem = TransactionHelper.findCardTemplateItem(typeId, tr);
        if (blueprintItem == null) {
            return;
        }
        copyMetadataFrom(destItem, tr, blueprintItem);
    }

    /**
     * Walks the card view's fields. For custom fields, the display name, validator and type always
     * come from the template, but the value only fills a blank target: template "Home" with target
     * "" sets "Home", while a target of "Work" is kept. An icon property is copied over whatever
     * the target holds. A non-blank template note is copied and the HasNote mixin added.
     */
    private void copyMetadataFrom(Object destItem, Transaction tr, Object blueprintItem) {
        AbstractEntry[] views = CardItemType.getInstance().createView(settings).fields;
        for (int i = 0; i < views.length; i++) {
            AbstractEntry s = views[i];
            if (s instanceof CustomField) {
                CustomField f = (CustomField) s;
                f.setDisplayName(f.getDisplayName(tr, blueprintItem), tr, destItem);
                f.setFlag(f.getValidator(tr, blueprintItem), tr, destItem);
                f.setType(f.getFieldType(tr, blueprintItem), tr, destItem);
                String format = f.formatValue(tr, blueprintItem, SettingsBase.getInstance().getFormats());
                if (format.trim().length() > 0
                        && f.formatValue(tr, destItem, SettingsBase.getInstance().getFormats()).trim().length() == 0) {
                    f.setValue(format, tr, destItem);
                }
            }
            else if (s instanceof PropertyDescriptor) {
                PropertyDescriptor p = (PropertyDescriptor) s;
                if (p.getFieldType(tr, destItem) == FieldDataType.ICON) {
                    p.setValue(p.formatValue(tr, blueprintItem, SettingsBase.getInstance().getFormats()), tr,
                            destItem);
                }
            }
        }
        String note = tr.getPropertyAsText(blueprintItem, "jlas:note");
        if (note.trim().length() > 0) {
            tr.setPropertyAsString(destItem, "jlas:note", note);
            tr.addMixin(destItem, "jla:HasNote");
        }
    }

    public void resetIdleTime() {
        sessionTimeouts.onActivity();
    }

    public String timestampName() {
        // kk is the 1-24 hour field, so the hour after midnight prints as 24. Names are precise to
        // the minute, so two calls in the same minute give the same name.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd_kk" + "_" + "mm");
        return fmt.format(new Date());
    }

    public SyncController getSyncController() {
        return syncController;
    }

    public abstract boolean isActive();

    /** Refreshes the menu and toolbar elements of the command (labels of undo/redo...). */
    public abstract void registerCommand(Object handler, String commandId);

    /**
     * True exactly when the controller was not built read-only.
     */
    public boolean hasPendingWork() {
        return !readOnly;
    }

    public void onLoggedIn(String password) {
    };

    /**
     * Plain counter, set and read only through its accessors here.
     */
    private int attemptCount;

    public int getAttemptCount() {
        return attemptCount;
    }

    public void setAttemptCount(int count) {
        attemptCount = count;
    }

    /**
     * Same as enqueueUi.
     */
    public void schedule(Runnable runnable) {
        enqueueUi(runnable);
    }

    /**
     * Set by initialize(); null before it.
     */
    public NameFormatter nameFormatter;

    private AgendaUpdater transactionManager;

    /**
     * Search-folder watcher whose pattern executeUserCommand sets and whose search it restarts;
     * null before initialize().
     */
    public PatternItemWatcher undoManager;

    private ElementKind commandSet;

    private DatabaseBinder actionRegistry;

    private DatabaseSession dataExporter;

    private FolderRegistry actionSet;

    private static BaseController instance;

    public ElementKind getCommandSet() {
        return this.commandSet;
    }

    public FolderRegistry getActionSet() {
        return this.actionSet;
    }

    public ObservableValue getSelectionModel() {
        return panelModel;
    }

    public BindingRegistry getPropertyCache() {
        return propertyCache;
    }

    public abstract UndoRedoHistory getOperationHistory();

    @Override
    public Navigator getContext() {
        return this.model;
    }

    @Override
    public boolean hasService(Class key) {
        return this.services.containsKey(key);
    }

    @Override
    public Object getService(Class key) {
        return this.services.get(key);
    }

}
