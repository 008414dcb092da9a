/*
 * Checks the trial licensing that LicenseChecker works out from a start time under a preference
 * key and a license.key file in the instance directory. Before each test, the stored start time is
 * removed, a Database is placed in BaseController, and an Activator pointing at a temporary folder
 * is installed through reflection as the static instance. After each test, that instance is
 * cleared again.
 */
package unnamed;

import static org.junit.Assert.*;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.eclipse.Activator;
import com.fensalix.db.Database;
import com.fensalix.db.KeyManagerProvider;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;

import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// The trial as the controller starts it: start time in the configuration
// preferences, license.key in the instance directory.
public class LicenseCheckerTest {

	/**
	 * Milliseconds in a day. The long literal keeps 31 * DAY in long arithmetic: 2,678,400,000
	 * exceeds the int maximum of 2,147,483,647.
	 */
	static final long DAY = 24L * 60 * 60 * 1000;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	IEclipsePreferences preferences = new ConfigurationScope().getNode("org.eclipse.ui.ide");

	@Before
	public void startPlugin() throws Exception {
		// Removing the key makes each test start as a first run unless the test stores its own
		// start time.
		preferences.remove("PID-3-4");
		BaseController.database = new Database(new TransactionHelper(), new KeyManagerProvider());
		Activator activator = new Activator();
		// Private fields are set through reflection so that the checker looks for license.key in
		// the temporary folder.
		field(Activator.class, "instanceLocation").set(activator, tmp.getRoot());
		field(Activator.class, "instance").set(null, activator);
	}

	@After
	public void stopPlugin() throws Exception {
		field(Activator.class, "instance").set(null, null);
	}

	static Field field(Class c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	@Test
	public void freshStartIsInTrial() {
		long before = System.currentTimeMillis();
		LicenseChecker checker = new LicenseChecker();
		// With no stored start time, the checker records the current time, writes it back to the
		// preferences and counts as licensed during the trial.
		assertTrue(checker.isLicensed());
		assertTrue(checker.getStartTime() >= before);
		assertEquals(checker.getStartTime(), preferences.getLong("PID-3-4", 0));
	}

	@Test
	public void trialStartedMoreThan30DaysAgoHasExpired() {
		// Thirty-one days ago lies beyond a 30-day trial, so the checker keeps the stored start
		// time and reports that it is not licensed.
		long start = System.currentTimeMillis() - 31 * DAY;
		preferences.putLong("PID-3-4", start);
		LicenseChecker checker = new LicenseChecker();
		assertEquals(start, checker.getStartTime());
		assertFalse(checker.isLicensed());
	}

	@Test
	public void licenseKeyIsRefused() throws Exception {
		preferences.putLong("PID-3-4", System.currentTimeMillis() - 31 * DAY);
		FileWriter out = new FileWriter(new File(tmp.getRoot(), "license.key"));
		// A key file with name, company and key lines. Neither constructing the checker nor
		// calling loadLicense turns it into a license.
		out.write("Name: Jane Doe\nCompany: Example\nKey: 0123456789ABCDEF\n");
		out.close();
		LicenseChecker checker = new LicenseChecker();
		assertFalse(checker.isLicensed());
		checker.loadLicense();
		assertFalse(checker.isLicensed());
	}
}
