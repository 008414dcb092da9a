/*
 * Chooses which purchase offer, if any, to show an unlicensed user. getOffer returns null when a
 * license is present. Otherwise it tries the upgrade offer when a previous version's configuration
 * directory exists, or else the limited-time offer. It falls back to the plain buy offer whenever
 * the chosen offer is null. Each offer is a StringTriple holding a message, a URL and a button
 * label.
 */
package unnamed;

import java.io.File;
import java.net.URL;
import java.util.Calendar;
import java.util.TimeZone;

import org.eclipse.core.runtime.Platform;

public class MarketingOffers {

    public static StringTriple getOffer() {
    	if ( WorkbenchController.getInstance4().getLockManager().isLicensed() ) {
    		return null;
    	}
    	StringTriple offer;
    	if ( isMigrationCandidate() ) {
    		offer = createUpgradeOffer();
    	} else {
    		offer = createLimitedOffer();
    	}
		// createUpgradeOffer always returns null, so migration candidates end up with the buy
		// offer.
		if ( offer == null ) {
    		offer = createBuyOffer();
    	}
		return offer;   	
    }

	private static boolean isMigrationCandidate() {
		return hasPreviousVersionInstalled();
	}


	/**
	 * Check the platform configuration
	 * 
	 * @return true if previous version installed 
	 */
	private static boolean hasPreviousVersionInstalled() {
		String configurationFile;
		{
			URL location = Platform.getConfigurationLocation().getURL();
			configurationFile = location.getFile();
		}
		// Example: a configuration path containing B-Folders4 becomes the same path with
		// B-Folders3. A path without that text comes back unchanged, and the check below then
		// returns false.
		String previousVersionConfigurationFile = configurationFile.replace("B-Folders4","B-Folders3");
		if ( configurationFile.equals(previousVersionConfigurationFile) ) {
			return false;
		}
		File pref3 = new File(previousVersionConfigurationFile);
		// The candidate path must exist and be a directory; a plain file with that name does not
		// count.
		if ( pref3.exists() && pref3.isDirectory() )  {
			return true;
		} else {
			return false;
		}
	}

	private static StringTriple createUpgradeOffer() {
		return null;
	}

	private static StringTriple createBuyOffer() {

		StringTriple offer = new StringTriple();
		offer.second = "http://www.vendor.example/app/buy/";
		offer.third = Messages.getMessage( "embeddedMarketingOffer.button.buyLicense" );
		// With no message text, the buy offer carries only the link and the button label.
		offer.first = null;
		
		return offer;
	}


	private static StringTriple createLimitedOffer() {

		TimeZone timezone = TimeZone.getTimeZone("UTC");

		long time = WorkbenchController.getInstance4().getLockManager().getStartTime();
		// A start time of zero gives no limited offer, so getOffer falls through to the buy offer.
		if ( time == 0 ) {
			return null;
		}
		
		// The install date uses the default time zone, while the limit and window calendars below
		// use UTC.
		Calendar installDate = Calendar.getInstance();
		installDate.setTimeInMillis(time);
		
		Calendar limitingDate = Calendar.getInstance(timezone);
		// (note Calendar uses zero base number, whereas date times generally use one based numbering)
		limitingDate.set(2013,11,31,23,59);
		
		// Installs made after the limiting date get no limited offer.
		if ( installDate.after(limitingDate) ) {
			return null;
		}
		
		Calendar terminationDate = Calendar.getInstance(timezone);
		terminationDate.set(2014,3,15,23,59);
		
		Calendar startDate = Calendar.getInstance(timezone);
		startDate.set(2014,2,15,0,0);

	Calendar now = Calendar.getInstance(timezone);
	// The offer is shown only while the current time lies between the start and termination
	// calendars; outside that window it returns null.
	if ( now.before(startDate) || now.after(terminationDate) ) {
	   return null;
	}

	StringTriple offer = new StringTriple();
	offer.first = Messages.getMessage( "embeddedMarketingOffer.message.limitedOffer" );
	offer.second = "http://www.vendor.example/app/promo/s14/";
	offer.third = Messages.getMessage( "embeddedMarketingOffer.button.buyLicense" );

	return offer;
	}

}
