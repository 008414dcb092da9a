package unnamed;

import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.bfolders.eclipse.Activator;
import com.fensalix.bfolders.eclipse.utils.EncodingUtils;
import com.fensalix.db.IDatabaseListener;
import com.fensalix.db.Transaction;
import com.fensalix.db.exceptions.DataException;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.osgi.service.prefs.BackingStoreException;

/**
 * This class checks license status and holds data about the current license.
 */
public final class LicenseChecker implements Refreshable {

	/**
	 * Product code version, part of PID_KEY.
	 */
	private static final String PRODUCT_CODE_VERSION = "4";

	/**
	 * This node holds the preference stored under PID_KEY.
	 */
	private static final String PREFERENCES_NODE = "org.eclipse.ui.ide";

	/**
	 * Required major value of a license.
	 */
	private static final byte PRODUCT_TYPE = 3;

	/**
	 * Required minor value of a license.
	 */
	private static final byte LICENSE_KIND = 1;

	/**
	 * Lowest accepted flags value of a license.
	 */
	private static final byte MIN_VERSION = 5;

	/**
	 * Key under which the start time of the trial is stored.
	 */
	private static final String PID_KEY = "PID-" + 
		PRODUCT_TYPE + "-" +
		PRODUCT_CODE_VERSION;
	
	/**
	 * Delays for different timers.
	 */
	private static final int SHORT_DELAY_MS = 5000; 
	private static final int LONG_DELAY_MS = 60000; 

	/// Listeners of the license status changes
	private List listeners = new ArrayList();

	/**
	 * Loaded and verified license record, or null if none was accepted.
	 */
	private RecordHeader license;

	/**
	 * At what time the evaluation starts.
	 */
	long startTime = System.currentTimeMillis();

	/**
	 * Current license status.
	 */
	private LicenseStatus licenseStatus;

    /**
     * Added to the database in the constructor and removed only by refresh().
     */
    IDatabaseListener dbListener = new LogoutListener( this );
    
	/**
	 * Order matters. readStartTime can only move startTime earlier, loadLicense then computes the
	 * status from it, and storeStartTime writes the earliest known start back.
	 */
	public LicenseChecker() {
		// read start time of the evaluation
		readStartTime();
		loadLicense();
		// Writing the earliest start back means a later instance keeps counting from it instead of
		// restarting the trial.
		storeStartTime();

		WorkbenchController.getDatabase().addListener( dbListener );
	}
	
	/**
	 * This only detaches the database listener. It does not recompute the status.
	 */
	@Override
	public void refresh() {
		WorkbenchController.getDatabase().removeListener( dbListener );
	}
	
	/**
	 * add a status listener
	 * @param listener
	 */
	public void addListener(ElementCallback listener) {
		listeners.add(listener);
	}

	/**
	 * Remove a status listener
	 * @param listener
	 */
	public void removeListener(ElementCallback listener) {
		listeners.remove(listener);
	}

	private void notifyListeners() {
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext()) {
			ElementCallback listener = (ElementCallback)iterator.next();
			// Listeners receive the new status only from refreshStatus, when the status changed.
			listener.accept(licenseStatus);
		}
	}

	/**
	 * Load local license file.
	 * Exception means that license cannot be loaded and is ignored.
	 */
	public void loadLicense() {
		// Cleared first so that any failure below, such as a missing or unparsable file, leaves
		// the checker in trial mode.
		license = null; // assume failure
		try {
			String text = ItemDescriber.readFile(Activator.getInstance().getLicenseFile());
			LicenseVerifier verifier = new LicenseVerifier();
			RecordHeader result = verifier.parseLicense(text);
			// Accepted only when major and minor match exactly and flags is at least MIN_VERSION.
			// Otherwise license stays null.
			if (result.major == PRODUCT_TYPE && 
				result.minor == LICENSE_KIND && 
				result.flags >= MIN_VERSION) {
				license = result;
			}
		} catch (Exception e) {
		}
		// Runs even after an exception, so the status always matches the outcome of the load.
		refreshStatus();
	}

	/**
	 * Store the start time in the preferences if it differs from the stored one.
	 */
	final void storeStartTime() {
		ConfigurationScope cs = new ConfigurationScope();
		IEclipsePreferences preferences = cs.getNode(PREFERENCES_NODE);
		
		// 0 is the default when nothing is stored. Writing and flushing happen only on a change,
		// and a flush failure is ignored.
		if (preferences.getLong(PID_KEY, 0) != this.startTime) {
			preferences.putLong(PID_KEY, this.startTime);
			try {
				preferences.flush();
			} catch (BackingStoreException e) {
				// ignore
			}
		}
	}

	/**
	 * Registers a callback with the workbench controller.
	 */
	final void registerObserver() {
		TransactionCallback3 callback = new TransactionCallback3(this);
		WorkbenchController.getInstance4().addCallback(callback);
	}
	
	/**
	 * Updates internal start time of the trial if the time in the preferences
	 * is earlier than the current one.
	 */
	private void readStartTime() {
		// Try to read from preferences
		ConfigurationScope cs = new ConfigurationScope();
		IEclipsePreferences preferences = cs.getNode(PREFERENCES_NODE);
		updateStartTime(preferences.getLong(PID_KEY, 0));
	}

	private void updateStartTime(long time) {
		// 0 means no stored time and is ignored. The start time only moves earlier, never later.
		if (time != 0) {
			// Example: a stored start 10 days before now leaves 20 days of the 30-day trial.
			if (time < this.startTime) {
				this.startTime = time;
				refreshStatus();
			}
		}
	}

	/**
	 * Update start time from the license properties of the database if possible.
	 * @param transaction 
	 */
	private void readStartTimeFromDatabase(Transaction transaction) {
		try {
			// A missing or unreadable property leaves startTime unchanged.
			updateStartTime(transaction.getLicensePropertyAsLong(PID_KEY));
		} catch(DataException e) {
		}
	}

	/**
	 * Lets the database listener read the start time from a transaction.
	 */
	static void readStartTimeFrom(LicenseChecker checker, Transaction transaction) {
		checker.readStartTimeFromDatabase(transaction);
	}
	
	public long getStartTime() {
		return startTime;
	}

	private static String formatDate(long date) {
		// Locale.US fixes the month names whatever the user's locale is.
		return DateFormat.getDateInstance(
			DateFormat.LONG,
			Locale.US)
			.format(new Date(date));
	}

	public void refreshStatus() {
		// This local shadows the field, so the test below compares the new status with the old
		// one.
		LicenseStatus licenseStatus;
		if (this.license == null) {
			// handle trial
			long trialEnd = getTrialEnd();
			if (System.currentTimeMillis() > trialEnd) {
				licenseStatus = LicenseStatus.EXPIRED_TRIAL;
			} else {
				licenseStatus = LicenseStatus.TRIAL;
			}

		} else {
			// A timestamp of 0 means the license never expires.
			if (this.license.timestamp == 0) {
				// license has no expiration date
				licenseStatus = LicenseStatus.LICNSED;
			} else if (System.currentTimeMillis() > this.license.timestamp) {
				licenseStatus = LicenseStatus.EXPIRED_LICENSE;
			} else {
				licenseStatus = LicenseStatus.LICNSED;
			}
		}
		// The field starts as null, so the first call always notifies. Later calls notify only on
		// a change.
		if (this.licenseStatus != licenseStatus) {
			this.licenseStatus = licenseStatus;
			notifyListeners();
		}
	}

	/**
	 * get a string describing the license
	 * @return a string describing the license
	 */
	public String getLicenseDescription() {
		try {
			String result = "";
			// if there is no license...
			if (license == null) {
				long trialEnd = getTrialEnd();
				if (System.currentTimeMillis() > trialEnd) {
					// trial expired
					result = Messages.getMessage("licenseChecker.trialExpired");
				} else {
					result =
						Messages.getMessage("licenseChecker.trialExpiresOn")
							+ formatDate(trialEnd);
				}
			} else {
				result =
					Messages.getMessage("licenseChecker.licensee")
						+ license.name
						+ EncodingUtils.LINE_SEPARATOR
						+ Messages.getMessage("licenseChecker.company")
						+ license.description
						+ EncodingUtils.LINE_SEPARATOR
						+ (license.type == -1 ? Messages.getMessage("licenseChecker.siteLicense")
								: Messages.getMessage("licenseChecker.numLicensedUsers") + license.type)
						+ EncodingUtils.LINE_SEPARATOR;
				if (license.timestamp != 0) {
					if (System.currentTimeMillis() > license.timestamp) {
						result += Messages.getMessage("licenseChecker.licenceExpired");
					} else {
						result += Messages.getMessage("licenseChecker.licenseExpiresOn") +
							formatDate(license.timestamp);
					}
				}
			}
			return result;
		} catch(Throwable t ) {
			// Any failure yields an empty description instead of an exception.
			return "";
		}
	}

	public String getStatusText() {
		try {
			String result = "";
			if (license == null) {
				long trialEnd = getTrialEnd();
				if (System.currentTimeMillis() > trialEnd) {
					// trial expired
					result = Messages.getMessage("licenseChecker.trialExpired");
				} else {
					result = Messages.getMessage("statusLineView.inTrial");
				}
			} else {
				result = Messages.getMessage("statusLineView.licenseTo") + license.name;
				if (license.timestamp != 0) {
					if (System.currentTimeMillis() > license.timestamp) {
						// An expired license replaces the licensee text entirely.
						result = Messages.getMessage("licenseChecker.licenceExpired");
					}
				}
			}
			return result;
		} catch(Throwable t ) {
			return "";
		}
	}

	private long getTrialEnd() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(startTime);
		// This adds 30 calendar days in the default time zone rather than 30 × 86,400,000 ms, so
		// the time of day survives a daylight-saving shift.
		cal.add(Calendar.DAY_OF_MONTH, 30);
		long trialEnd = cal.getTimeInMillis();
		return trialEnd;
	}

	/**
	 * Refreshes the status and checks if it is licensed or in a running trial.
	 * 
	 * @return true if licensed or in trial
	 */
	public boolean isLicensed() {
		refreshStatus();
		// An expired trial and an expired license both count as not licensed.
		if( licenseStatus == LicenseStatus.LICNSED ||
				licenseStatus == LicenseStatus.TRIAL ) {
			return true;
		}
		return false;
	}

}
