/*
 * Builds a static table from three-letter card type keys to icon images when the class loads, and
 * answers lookups from it. Each image is created from a bundled resource through the Activator's
 * image descriptors. A lookup with an empty key, or with a key missing from the table, falls back
 * to the generic card item image from ItemImages. The images are kept for the life of the class,
 * and no code here disposes of them.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.Activator;

import java.util.HashMap;

import org.eclipse.swt.graphics.Image;

/**
 * Centralizes mapping of card type keys to card type icons.
 */
public class CardIcons {

	/**
	 * Raw map from card type key string to SWT Image. Only the static initializer fills it, and
	 * getIcon reads it.
	 */
	private static HashMap icons;

	static {
		// Every icon is created eagerly in this block, so the first use of the class loads all of
		// them. A new key works only if it gets an entry here.
		icons = new HashMap();

		// Security Cards
		icons.put("SFE", Activator.getImageDescriptor("/icons/card/security/505500-safe.png").createImage());
		icons.put("VLT", Activator.getImageDescriptor("/icons/card/security/VaultDoor.png").createImage());
		icons.put("FAK", Activator.getImageDescriptor("/icons/card/security/FirstAidKit.png").createImage());
		icons.put("PLC", Activator.getImageDescriptor("/icons/card/security/PoliceBadge.png").createImage());
		icons.put("SHD", Activator.getImageDescriptor("/icons/card/security/Shield_Grey.png").createImage());
		icons.put("UMB", Activator.getImageDescriptor("/icons/card/security/Umbrella.png").createImage());
		icons.put("LCK", Activator.getImageDescriptor("/icons/card/security/027000-lock.png").createImage());
		icons.put("KYS", Activator.getImageDescriptor("/icons/card/security/Keys.png").createImage());
		icons.put("DOR", Activator.getImageDescriptor("/icons/card/security/Door.png").createImage());
		icons.put("SMC", Activator.getImageDescriptor("/icons/card/security/507000-chip-card.png").createImage());
		icons.put("IDC", Activator.getImageDescriptor("/icons/card/security/500000-index-card.png").createImage());

		//Computer Cards
		icons.put("DCP", Activator.getImageDescriptor("/icons/card/computer/000200-computer.png").createImage());
		icons.put("LTP", Activator.getImageDescriptor("/icons/card/computer/024000-laptop.png").createImage());
		icons.put("ENP", Activator.getImageDescriptor("/icons/card/computer/029500-mail.png").createImage());
		icons.put("SWP", Activator.getImageDescriptor("/icons/card/computer/032500-install.png").createImage());
		icons.put("WFR", Activator.getImageDescriptor("/icons/card/computer/035500-wi-fi-spot.png").createImage());
		icons.put("DBS", Activator.getImageDescriptor("/icons/card/computer/200000-database.png").createImage());
		icons.put("ICN", Activator.getImageDescriptor("/icons/card/computer/301000-web-connection.png").createImage());

		//Business Cards
		icons.put("DLS", Activator.getImageDescriptor("/icons/card/biz/Dollar__Blue.png").createImage());
		icons.put("EUR", Activator.getImageDescriptor("/icons/card/biz/Euro__Blue.png").createImage());
		icons.put("GLD", Activator.getImageDescriptor("/icons/card/biz/Gold.png").createImage());
		icons.put("PRC", Activator.getImageDescriptor("/icons/card/biz/Percent__Blue.png").createImage());
		icons.put("PDS", Activator.getImageDescriptor("/icons/card/biz/PoundSterling__Blue.png").createImage());
		icons.put("WLT", Activator.getImageDescriptor("/icons/card/biz/Wallet_Brown.png").createImage());
		icons.put("YEN", Activator.getImageDescriptor("/icons/card/biz/Yen__Blue.png").createImage());

		//Technology
		icons.put("CDG", Activator.getImageDescriptor("/icons/card/tech/002000-compact-disk.png").createImage());
		icons.put("SMP", Activator.getImageDescriptor("/icons/card/tech/017500-pda.png").createImage());
		icons.put("MPH", Activator.getImageDescriptor("/icons/card/tech/018000-mobile-phone.png").createImage());
		icons.put("ARP", Activator.getImageDescriptor("/icons/card/tech/600500-airplane.png").createImage());
		icons.put("CAR", Activator.getImageDescriptor("/icons/card/tech/602000-car.png").createImage());
	}

	/**
	 * An empty key and a key with no entry both yield the default icon. For example, "VLT" returns
	 * the VaultDoor image and "XYZ" returns the default. A null key is not equal to "", so it
	 * reaches the map lookup, finds no entry and also gets the default.
	 */
	public static Image getIcon(String cardTypeKey) {
		if ("".equals(cardTypeKey)) {
			return getDefaultIcon();
		}
		Image found = (Image)icons.get(cardTypeKey);
		return found == null ? getDefaultIcon() : found;
	}

	/**
	 * Default comes from the generic card item kind, which is obtained by asking CardItemType for
	 * its kind with all-null arguments.
	 */
	private static Image getDefaultIcon() {
		return ItemImages.getImage(CardItemType.getInstance().getKind(null, null, null));
	}
}
