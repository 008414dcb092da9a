/*
 * Tests menu-state filters and bindings against the headless controller and test database from
 * BrowseTestBase. One test stops the open transaction from being reused so a filter check meets
 * the locked database and is put off, then succeeds once reuse is back. The other swaps the
 * controller's undo history for a proxy that records added and removed listeners, then checks
 * after register and refresh that no history or navigator listener remains.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.BindingRegistry;
import com.fensalix.db.Transaction;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class BaseFilterTest extends BrowseTestBase {

	// A menu-state check made while a sync holds the lock is put off, not thrown.
	@Test
	public void lockedEvaluationIsPending() {
		BaseFilter filter = new BaseFilter() {
			// Always true, so a false from matches can only come from the locked database.
			protected boolean execute(BindingContext options, Transaction transaction) {
				return true;
			}

			public void configure(FilterOptions options) {
			}
		};
		// Filters reach the database through this static field, set back to null in finally.
		BaseController.database = db;
		try {
			// With reuse off, the check cannot use the test's open transaction and meets the lock
			// instead.
			tx.disableReusing();
			assertFalse(filter.matches(new BindingContext()));
			assertTrue(filter.isPending());
			tx.enableReusing();
			assertTrue(filter.matches(new BindingContext()));
		} finally {
			BaseController.database = null;
		}
	}

	// Taking the menu-state bindings down leaves none of their listeners behind.
	@Test
	public void refreshRemovesTheBindingsListeners() throws Exception {
		final List historyListeners = new ArrayList();
		Field history = WorkbenchController.class.getDeclaredField("history");
		history.setAccessible(true);
		// The proxy returns null for every call and only tracks the argument of addListener and
		// removeListener.
		history.set(controller, Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { UndoRedoHistory.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("addListener"))
							historyListeners.add(args[0]);
						else if (method.getName().equals("removeListener"))
							historyListeners.remove(args[0]);
						return null;
					}
				}));
		BindingRegistry registry = new BindingRegistry();
		registry.register();
		registry.refresh();
		assertTrue(historyListeners.isEmpty());
		// The navigator's own listener list must be empty as well.
		assertTrue(navigator.listeners.isEmpty());
	}
}
