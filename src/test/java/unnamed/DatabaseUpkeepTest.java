/*
 * Builds a windowless controller around a fresh database file in a temporary folder, then drives
 * the program's handlers through it. It checks the messages, errors, login state and file they
 * leave behind. TestController answers the dialog and UI calls it overrides at once, records
 * messages and errors in lists, and queues delayed work until tick() runs it. NowFactory makes
 * scheduled jobs run inside the schedule call. install() sets up this static state before each
 * test, and uninstall() resets it so no test sees another's controller, database or settings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.AnswerListener;
import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.bfolders.base.CommandCallback;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Database;
import com.fensalix.db.KeyManagerProvider;
import com.fensalix.db.LockingReason;
import com.fensalix.db.Transaction;
import com.fensalix.db.exceptions.LoginException;
import com.fensalix.db.exceptions.StorageIOException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Password, backup, restore, optimize, repair, delete and lock, through the
// program's handlers and controller, without a window: the user confirms every
// dialog and picks the file in `chosen`; delayed UI work waits for tick().
public class DatabaseUpkeepTest {

	/**
	 * Created by newController through a serialization constructor, so no constructor of this
	 * class or its superclasses runs and every field below starts out null until newController
	 * fills it.
	 */
	static class TestController extends WorkbenchController {
		/**
		 * The database file; doInitialize tests whether it exists, and the delete, restore and
		 * attempt-limit tests check it.
		 */
		File file;
		/**
		 * Handed to whatever class showChoices or showChoicesWithDefault names, in place of the
		 * file a user would pick.
		 */
		File chosen;
		/**
		 * Read by the auto-lock timer each time it asks for its timeout, so a test can change it
		 * between steps.
		 */
		int lockTimeout;
		/**
		 * True when doInitialize ran while the database file was missing; this is the only place
		 * it is set.
		 */
		boolean offeredNewDatabase;
		List messages;
		List errors;
		/**
		 * Work passed to runDelayed, kept in order until tick(); the requested delay is ignored.
		 */
		List delayed;

		File getDatabaseFile() {
			return file;
		}

		protected void doInitialize() {
			offeredNewDatabase = !file.exists();
		}

		/**
		 * Both UI hand-offs run the work at once on the calling thread, so its effects are visible
		 * when the calling method returns.
		 */
		public void enqueueUi(Runnable runnable) {
			runnable.run();
		}

		public void postToUi(Runnable runnable) {
			runnable.run();
		}

		public void runDelayed(Runnable runnable, int delay) {
			delayed.add(runnable);
		}

		/**
		 * Copies and clears the queue before running it, so work queued by a task waits for the
		 * next tick and the loop never iterates a list that is changing.
		 */
		void tick() {
			List due = new ArrayList(delayed);
			delayed.clear();
			for (Iterator i = due.iterator(); i.hasNext();)
				((Runnable) i.next()).run();
		}

		/**
		 * Runs the command synchronously. Any exception becomes an AssertionError that fails the
		 * test, and onSuccess is reached only after a normal return.
		 */
		public void runCommand(ProgressTask cmd, CommandCallback callback) {
			try {
				cmd.run(new NullProgressMonitor());
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			if (callback != null)
				callback.onSuccess();
		}

		/**
		 * Answers each choice dialog by passing name straight to the listener, as if the user
		 * picked that answer.
		 */
		public void openChoiceDialog(String title, String message, AnswerListener listener, String name) {
			listener.accept(name);
		}

		/**
		 * Both choice methods ignore the offered items and default and run the named class with
		 * the chosen file.
		 */
		public void showChoices(String[] items, String className) {
			runClassByName(className, chosen);
		}

		public void showChoicesWithDefault(String[] items, String className, String defaultItem) {
			runClassByName(className, chosen);
		}

		public void displayTitledMessage(String title, String message) {
			messages.add(message);
		}

		public void showDialog(String title, String message) {
			messages.add(message);
		}

		/**
		 * Collected so tests can assert on the first error or that there were none.
		 */
		public void reportError(Throwable e) {
			errors.add(e);
		}

		/**
		 * newController calls this after the lists exist; the anonymous timer takes its timeout
		 * from lockTimeout.
		 */
		void useAutoLockTimer() {
			sessionTimeouts = new ClipboardValue(this, new AutoLockTimer(this) {
				protected int getTimeoutSeconds() {
					return lockTimeout;
				}
			});
		}
	}

	// Lock and autosave jobs run when scheduled.
	static class NowFactory implements ItemFactory, Task {
		TraceableJob job;

		/**
		 * Each create hands back a new task holding the job, so tasks never share a job.
		 */
		public Task create(String name, TraceableJob operation) {
			NowFactory task = new NowFactory();
			task.job = operation;
			return task;
		}

		/**
		 * Runs the job's createTask at once and ignores the delay, so the job has finished when
		 * schedule returns.
		 */
		public void schedule(long delay) {
			job.createTask(new NullProgressMonitor());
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
			return true;
		}
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	TestController controller;
	Database db;

	/**
	 * newController has to run first because it puts a new Database into BaseController.database,
	 * which db then reads.
	 */
	@Before
	public void install() throws Exception {
		controller = newController(new File(tmp.newFolder("instance"), "bfolders.jrb"));
		db = BaseController.database;
		db.createNewDatabaseAndLogIn("secret", false);
		CMsg.init();
		// Replaced after setup so every job scheduled during the test runs inside the call that
		// schedules it.
		TraceableJob.factory = new NowFactory();
	}

	@After
	public void uninstall() throws Exception {
		if (BaseController.database.isLoggedInLocally())
			BaseController.database.logOut(0);
		// Clears the static controller, and builds a plain SettingsBase the way the attempt-limit
		// test builds one with its own value, so neither reaches the next test.
		field("instance").set(null, null);
		new SettingsBase() {
		};
	}

	/**
	 * The file is only set, not created; the caller creates the database and logs in. The fields
	 * the skipped constructors would fill (model, pendingRenders) are set by reflection, and the
	 * lists are set before useAutoLockTimer.
	 */
	static TestController newController(File file) throws Exception {
		Constructor c = sun.reflect.ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(TestController.class, Object.class.getDeclaredConstructor());
		TestController controller = (TestController) c.newInstance();
		field("instance").set(null, controller);
		BaseController.database = new Database(new TransactionHelper(), new KeyManagerProvider());
		BaseController.database.setDatabaseFile(file);
		field("model").set(controller, new Navigator());
		field("pendingRenders").set(controller, new ArrayList());
		controller.file = file;
		controller.messages = new ArrayList();
		controller.errors = new ArrayList();
		controller.delayed = new ArrayList();
		controller.useAutoLockTimer();
		return controller;
	}

	/**
	 * Opens a private field of BaseController for reading and writing.
	 */
	private static Field field(String name) throws Exception {
		Field f = BaseController.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/**
	 * Adds a titled note under the folders root and commits it. endTransaction in finally releases
	 * the transaction even when the commit throws.
	 */
	Object addNote(String title) {
		Transaction tx = db.beginTransaction(LockingReason.USER_COMMAND, 0);
		try {
			Object note = tx.addItem(TransactionHelper.getFoldersRoot(tx), "jla:Note");
			tx.setPropertyAsString(note, "jlas:title", title);
			tx.commit(null, "test");
			return note;
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Joins the title of each child of the folders root, each followed by ';'; a root holding one
	 * note titled Kept gives "Kept;".
	 */
	static String titles(Database database) {
		Transaction tx = database.beginReadTransaction(LockingReason.USER_COMMAND, 0);
		try {
			StringBuilder sb = new StringBuilder();
			for (Iterator i = tx.getItemsAsList(TransactionHelper.getFoldersRoot(tx)).iterator(); i.hasNext();)
				sb.append(tx.getPropertyAsString(i.next(), "jlas:title")).append(';');
			return sb.toString();
		} finally {
			database.endReadTransaction();
		}
	}

	/**
	 * Passes only when logIn throws LoginException; a successful login reaches fail with the
	 * password in its message.
	 */
	static void assertLoginFails(Database database, String password) {
		try {
			database.logIn(password, false);
			fail("logged in with " + password);
		} catch (LoginException e) {
		}
	}

	@Test
	public void afterPasswordChangeOnlyTheNewPasswordOpens() {
		// changePassword returns true and the old password must then be refused; the last line
		// fails the test if the new one does not open the database.
		assertTrue(controller.changePassword("secret", "n3w pass"));
		db.logOut(0);
		assertLoginFails(db, "secret");
		db.logIn("n3w pass", false);
	}

	@Test
	public void wrongOldPasswordKeepsThePassword() {
		assertFalse(controller.changePassword("guess", "n3w pass"));
		db.logOut(0);
		assertLoginFails(db, "n3w pass");
		db.logIn("secret", false);
	}

	@Test
	public void backupRestoredOnAnotherInstanceShowsTheSameItems() throws Exception {
		addNote("Kept");
		// The parent folders of this path are not created by the test, so the backup handler has
		// to make them.
		File backup = new File(tmp.getRoot(), "backups/2026/bfolders.jrb");
		controller.chosen = backup;
		controller.executeHandler(new BackUpHandler());
		// The expected message is formatted with the backup's path and length, so it is built only
		// after the handler has written the file.
		assertEquals(String.format(CMsg.getMessage("backupOperation.backUpDatabaseDialog.message"),
				backup.getAbsolutePath(), backup.length()), controller.messages.get(0));
		db.logOut(0);

		// another instance, with its own database open
		controller = newController(new File(tmp.newFolder("other"), "bfolders.jrb"));
		db = BaseController.database;
		db.createNewDatabaseAndLogIn("other", false);
		addNote("Replaced");
		controller.chosen = backup;
		// Restoring over the open database logs it out. The file exists again afterwards, so
		// doInitialize offers no new database, and only the backup's password opens it.
		controller.executeHandler(new RestoreDatabaseHandler());
		assertFalse(db.isLoggedInLocally());
		assertFalse(controller.offeredNewDatabase);
		assertLoginFails(db, "other");
		db.logIn("secret", false);
		// Only the note from the backup is left; the note added to this instance is gone.
		assertEquals("Kept;", titles(db));
		assertTrue(controller.errors.isEmpty());
	}

	@Test
	public void optimizeForgetsDeletedItems() {
		Object note = addNote("Gone");
		Transaction tx = db.beginTransaction(LockingReason.USER_COMMAND, 0);
		tx.deleteItem(note);
		tx.commit(null, "test");
		db.endTransaction();
		// The message is expected to carry the number 1, for the one note deleted before
		// optimizing.
		controller.executeHandler(new OptimizeDatabaseHandler());
		assertEquals(String.format(
				CMsg.getMessage("optimizeDatabaseHandler.databaseOptimizedMessegeDialog.message"), 1),
				controller.messages.get(0));
	}

	@Test
	public void checkAndRepairReportsASoundDatabase() {
		controller.executeHandler(new CheckRepairHandler());
		// The report arrives through runDelayed, so it reaches messages only after tick().
		controller.tick();
		assertEquals(CMsg.getMessage("repairDatabaseHandler.reportMessageDialog.noProblemsFoundMessage"),
				controller.messages.get(0));
	}

	@Test
	public void deleteLeavesNoDatabaseAndOffersANewOne() {
		// offeredNewDatabase can only become true in doInitialize with the file missing, so this
		// also proves the controller initialized again after deleting.
		controller.executeHandler(new DeleteDatabaseHandler());
		assertFalse(db.isLoggedInLocally());
		assertFalse(controller.file.exists());
		assertTrue(controller.offeredNewDatabase);
	}

	@Test
	public void lockNowLogsOut() {
		controller.executeHandler(new LockHandler());
		assertFalse(db.isLoggedInLocally());
	}

	@Test
	public void viewsPutOffByALockAreDrawnWhenItIsReleased() {
		final List drawn = new ArrayList();
		TransactionCallback draw = new TransactionCallback() {
			public void process(Transaction tx) {
				drawn.add(tx);
			}
		};
		// An internal write transaction that is not reused holds the lock, so both render requests
		// wait. Ending it alone draws nothing; refreshViews draws once per request, giving 2.
		db.beginTransaction(LockingReason.INTERNAL_OPERATION, 0).disableReusing();
		controller.scheduleRender(draw);
		controller.scheduleRender(draw);
		db.endTransaction();
		assertEquals(0, drawn.size());
		// what the controller does when the write lock is released
		controller.refreshViews();
		assertEquals(2, drawn.size());
	}

	@Test
	public void idleTimeLocksTheDatabase() {
		controller.lockTimeout = 60;
		// onResume queues the lock check through runDelayed; with 60 seconds left, the first tick
		// leaves the database open.
		controller.onResume();
		controller.tick();
		assertTrue(db.isLoggedInLocally());
		// the user types: the auto-lock time starts again, now with a timeout already over
		controller.lockTimeout = -1;
		// The key press queues a fresh check instead of locking at once. That check, run by the
		// next tick, sees a timeout of -1 as already over and logs out.
		new KeyActivityListener(null).keyPressed(null);
		assertTrue(db.isLoggedInLocally());
		controller.tick();
		assertFalse(db.isLoggedInLocally());
	}

	@Test
	public void failedUpgradeOnLoginLeavesTheDatabaseLocked() throws Exception {
		Transaction tx = db.beginTransaction(LockingReason.USER_COMMAND, 0);
		// Version 1 makes the next login require an upgrade.
		tx.setPropertyAsLong(TransactionHelper.getFoldersRoot(tx), "jla:ver", 1L);
		tx.commit(null, "test");
		db.endTransaction();
		db.logOut(0);
		// the upgraded database cannot be written
		new File(controller.file.getPath() + ".tmp").mkdir();
		LoginRunnable login = new LoginRunnable("secret");
		// LoginRunnable must report the write failure as a StorageIOException through reportError,
		// leave loggedIn false and keep the database locked.
		login.run(new NullProgressMonitor());
		assertFalse(login.loggedIn);
		assertFalse(db.isLoggedInLocally());
		assertTrue(controller.errors.get(0) instanceof StorageIOException);
	}

	@Test
	public void reachingTheLoginAttemptLimitDeletesTheDatabase() throws Exception {
		// Answers only the login attempt limit, with 2; every other key reads as null.
		new SettingsBase() {
			protected String getValue(String key) {
				return LOGIN_ATTEMPT_LIMIT.equals(key) ? "2" : null;
			}
		};
		db.logOut(0);
		LoginRunnable login = new LoginRunnable("guess");
		// First wrong password: the error message says 1 attempt is left (2 minus 1), and the file
		// is kept.
		login.run(new NullProgressMonitor());
		assertFalse(login.loggedIn);
		assertEquals(String.format(CMsg.getMessage("loginRunnable.attemptsLeft"), 1),
				((Throwable) controller.errors.get(0)).getMessage());
		assertTrue(controller.file.exists());
		// The second wrong password reaches the limit of 2: the file is deleted and doInitialize
		// sees it missing.
		new LoginRunnable("guess").run(new NullProgressMonitor());
		assertFalse(controller.file.exists());
		assertTrue(controller.offeredNewDatabase);
		// the new database gets the full number of attempts
		db.createNewDatabaseAndLogIn("new", false);
		db.logOut(0);
		// One wrong password on the new database keeps its file, so the failure count started
		// again from zero.
		new LoginRunnable("guess").run(new NullProgressMonitor());
		assertTrue(controller.file.exists());
	}
}
