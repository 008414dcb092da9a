/*
 * Gives each test a WorkbenchController built without running any of its constructors and installs
 * it as BaseController's static instance. The database, a new Navigator and the desktop settings
 * are then set on it, and the instance is cleared after the test. Helpers push navigator
 * locations, run commands through doWork, and add titled tasks.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.db.IProgressMonitor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;

// The controller of the program without its window: the operations reach the
// database and the navigator through BaseController.getInstance().
public abstract class TaskOperationsTestBase extends DatabaseTestBase {

	// Runs what the controller would post to the display at once.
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
	}

	WorkbenchController controller;
	Object folders;

	@Before
	public void installController() throws Exception {
		// The serialization constructor runs only Object's constructor, so no WorkbenchController
		// or BaseController constructor or field initializer runs. Only the fields set below hold
		// values, and every other field stays null, zero or false.
		Constructor c = sun.reflect.ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(HeadlessController.class, Object.class.getDeclaredConstructor());
		controller = (WorkbenchController) c.newInstance();
		// "instance" and "model" must match BaseController's declared field names. After a rename,
		// getDeclaredField throws NoSuchFieldException and every test fails in setup.
		setStatic("instance", controller);
		BaseController.database = db;
		field("model").set(controller, new Navigator());
		controller.settings = FormContext.DESKTOP;
		folders = TransactionHelper.getFoldersRoot(tx);
	}

	@After
	public void removeController() throws Exception {
		// Clearing the static instance keeps this test's controller from reaching the next test.
		setStatic("instance", null);
	}

	private static Field field(String name) throws Exception {
		Field f = BaseController.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private static void setStatic(String name, Object value) throws Exception {
		field(name).set(null, value);
	}

	// The navigator's current location
	SelectionState goTo(ItemHandler view, Object folder, Object[] selection) {
		SelectionState location = new SelectionState(view, folder, selection, false, true);
		controller.getContext().history.push(location);
		return location;
	}

	void run(TransactionCommand command) {
		// Calls doWork with a new NullProgressMonitor, so no job or undo history wraps the
		// command.
		command.doWork(tx, monitor());
	}

	static IProgressMonitor monitor() {
		return new NullProgressMonitor();
	}

	Object task(Object parent, String title) {
		Object task = tx.addItem(parent, TaskItemType.TASK_TYPE);
		tx.setPropertyAsString(task, TaskItemType.TITLE_PROPERTY, title);
		return task;
	}
}
