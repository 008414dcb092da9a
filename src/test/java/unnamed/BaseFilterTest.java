package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.db.Transaction;

import org.junit.Test;

public class BaseFilterTest extends DatabaseTestBase {

	// A menu-state check made while a sync holds the lock is put off, not thrown.
	@Test
	public void lockedEvaluationIsPending() {
		BaseFilter filter = new BaseFilter() {
			protected boolean execute(SyncOptions options, Transaction transaction) {
				return true;
			}

			public void configure(FilterOptions options) {
			}
		};
		BaseController.database = db;
		try {
			tx.disableReusing();
			assertFalse(filter.matches(new SyncOptions()));
			assertTrue(filter.isPending());
			tx.enableReusing();
			assertTrue(filter.matches(new SyncOptions()));
		} finally {
			BaseController.database = null;
		}
	}
}
