/*
 * Sets up the program's controller on top of the DatabaseTestBase database, so tests can run UI
 * jobs with no window. The controller is created by reflection without its constructor and
 * installed as the static instance, with a fresh Navigator, view registry and desktop settings.
 * Jobs come from NowFactory, so each runs at scheduling in the test's thread. Helpers add folders
 * and notes, show a folder and list child titles; a test must call commit() before a job runs and
 * begin() before reading again.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.ResultHandler;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.LockingReason;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;

// The program's controller without its window: UI work runs at once, an
// operation runs straight on the database (undo = save, redo = close, as
// EclipseOperationAdapter maps them), and jobs run when they are scheduled.
public abstract class BrowseTestBase extends DatabaseTestBase {

	static class HeadlessController extends WorkbenchController {
		public void enqueueUi(Runnable runnable) {
			runnable.run();
		}

		public void postToUi(Runnable runnable) {
			runnable.run();
		}

		public void runLater(Runnable runnable) {
			runnable.run();
		}

		public void runWithLock(Runnable runnable) {
			runnable.run();
		}

		public OperationStatus loadDocument(UndoableOperation node, IProgressMonitor monitor, ServiceLocator services) {
			return node.execute(monitor, services);
		}

		public void openDocument(UndoableOperation node, ResultHandler callback) {
			node.execute(monitor(), null);
		}

		public void displayMessage(String message, boolean clearStatus) {
		}

		public void refreshViews() {
		}

		public void reportError(Throwable e) {
			// Turns any error the program reports into a test failure.
			throw new AssertionError(e);
		}

		public void showDialog(String title, String message) {
			// Keeps the last dialog text in the static shown for tests to check.
			shown = message;
		}
	}

	static String shown;

	// A job runs in the calling thread when scheduled.
	static class NowFactory implements ItemFactory, Task {
		TraceableJob job;

		/**
		 * Each task is a new NowFactory holding its job; the installed factory keeps no job of its
		 * own.
		 */
		public Task create(String name, TraceableJob operation) {
			NowFactory task = new NowFactory();
			task.job = operation;
			return task;
		}

		public void schedule(long delay) {
			// Ignores the delay and runs the job's task at once in the caller's thread.
			job.createTask(monitor());
		}

		public String getName() {
			return "";
		}

		public void setUser(boolean flag) {
		}

		public void setSystem(boolean flag) {
		}

		public void setCompletionHandler(Containment containment) {
		}

		public boolean cancel() {
			// Reports success without stopping anything, since the job has already run.
			return true;
		}
	}

	WorkbenchController controller;
	Navigator navigator;
	Object folders;

	@Before
	public void installController() throws Exception {
		// A serialization constructor creates the object by running only Object's constructor, so
		// WorkbenchController's own constructor does not run.
		Constructor c = sun.reflect.ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(HeadlessController.class, Object.class.getDeclaredConstructor());
		controller = (WorkbenchController) c.newInstance();
		// The static instance now points at this controller; removeController clears it.
		field("instance").set(null, controller);
		BaseController.database = db;
		navigator = new Navigator();
		field("model").set(controller, navigator);
		field("panelModel").set(controller, new com.fensalix.bfolders.base.ObservableValue());
		ElementKind views = new ElementKind();
		views.register(ElementKind.TREE);
		views.register(ElementKind.SUMMARY);
		views.register(ElementKind.FORM);
		views.register(ElementKind.CARD);
		field("commandSet").set(controller, views);
		controller.settings = FormContext.DESKTOP;
		// From here on every job runs in the calling thread when scheduled.
		TraceableJob.factory = new NowFactory();
		folders = TransactionHelper.getFoldersRoot(tx);
	}

	@After
	public void removeController() throws Exception {
		// A test that ended with commit() leaves tx null, so a transaction is opened for the base
		// class's close to end.
		if (tx == null)
			begin();
		field("instance").set(null, null);
	}

	private static Field field(String name) throws Exception {
		Field f = BaseController.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static IProgressMonitor monitor() {
		return new NullProgressMonitor();
	}

	// Commits the test's transaction so that operations and jobs can take the lock.
	void commit() {
		tx.commit(monitor(), "test");
		db.endTransaction();
		// tx stays null until begin(), so helpers that use it fail in between.
		tx = null;
	}

	void begin() {
		tx = db.beginTransaction(LockingReason.USER_COMMAND, 0);
	}

	Object folder(Object parent, String title) {
		Object folder = tx.addItem(parent, "jla:Folder");
		tx.setPropertyAsString(folder, "jlas:title", title);
		return folder;
	}

	Object note(Object parent, String title) {
		Object note = tx.addItem(parent, "jla:Note");
		tx.setPropertyAsString(note, "jlas:title", title);
		return note;
	}

	SelectionState show(Object folder, Object[] selection) {
		return navigator.navigateToItems(tx, monitor(), ElementKind.FOLDER, folder, selection);
	}

	String titles(Object parent) {
		StringBuilder sb = new StringBuilder();
		for (Object item : tx.getItemsAsList(parent)) {
			if (sb.length() > 0)
				sb.append(',');
			sb.append(tx.getPropertyAsString(item, "jlas:title"));
		}
		return sb.toString();
	}
}
