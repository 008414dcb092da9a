/*
 * Checks that the local-login status handler is enabled only while the database is logged in
 * locally, and when it fires change events. A database over a file in a fresh temporary directory
 * is placed in BaseController. The action is wrapped in a CommandHandler whose listener counts the
 * events, and setEnabled(null) re-reads the state after each log-in or log-out.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.util.List;

import org.eclipse.core.commands.HandlerEvent;
import org.eclipse.core.commands.IHandlerListener;
import org.junit.After;
import org.junit.Test;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.db.Database;
import com.fensalix.db.IAppInitializer;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.KeyManagerProvider;
import com.fensalix.db.Transaction;

public class LocalLoginStatusHandlerTest {

	/**
	 * An initializer that does nothing and allows every deletion, which is enough for the database
	 * to create and open its file.
	 */
	static class NoInitializer implements IAppInitializer {
		public void initApp(Transaction transaction, IProgressMonitor monitor) {}
		public void initAndUpgradeApp(Transaction transaction, IProgressMonitor monitor, String checkPointLabel) {}
		public void repair(List repairItems, Transaction transaction, IProgressMonitor monitor, String title) {}
		public void checkTypeCompatibility(Transaction transaction, Object parent, String childType) {}
		public void initNewItem(Transaction transaction, Object item) {}
		public boolean canDeleteItem(Transaction transaction, Object item) { return true; }
		public int getSyncInteropVersion() { return 1; }
		public boolean shouldCopyPropertyWithName(String propertyName) { return true; }
	}

	private File dir;

	@After
	public void cleanUp() {
		BaseController.database = null;
		if (dir != null) {
			// The files are deleted first because a directory is removed only when it is empty.
			for (File f : dir.listFiles()) f.delete();
			dir.delete();
		}
	}

	@Test
	public void enabledOnlyWhileLoggedInLocally() throws Exception {
		// createTempFile supplies a unique name; the file is then deleted and a directory is made
		// in its place.
		dir = File.createTempFile("bfolders", "");
		dir.delete();
		dir.mkdir();
		Database db = new Database(new NoInitializer(), new KeyManagerProvider());
		db.setDatabaseFile(new File(dir, "test.jrb"));
		BaseController.database = db;

		LocalLoginStatusHandler action = new LocalLoginStatusHandler();
		CommandHandler handler = new CommandHandler(action);
		final int[] changes = new int[1];
		handler.addHandlerListener(new IHandlerListener() {
			public void handlerChanged(HandlerEvent event) {
				changes[0]++;
			}
		});
		assertFalse(handler.isEnabled());

		db.createNewDatabaseAndLogIn("secret", false);
		// A local log-in fires exactly one change event. The enabled state itself is read only
		// when setEnabled is called.
		assertEquals("log-in asks the command again", 1, changes[0]);
		handler.setEnabled(null);
		assertTrue(handler.isEnabled());

		db.logOut(1000);
		handler.setEnabled(null);
		assertFalse(handler.isEnabled());

		int before = changes[0];
		db.logIn("secret", true);
		// Logging in with true counts as remote: no event is fired and the handler stays disabled.
		assertEquals("a remote log-in is ignored", before, changes[0]);
		handler.setEnabled(null);
		assertFalse(handler.isEnabled());

		// After dispose, a log-out no longer reaches the handler, so the event count stays the
		// same.
		action.dispose();
		db.logOut(1000);
		assertEquals(before, changes[0]);
	}
}
