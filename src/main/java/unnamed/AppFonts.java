/*
 * Hands out the fonts of panes and dialogs: most come straight from the JFace font registry, while
 * the detail fonts are built lazily. The first getDataFont call runs init, which parses the font
 * level from the settings into detailsLevel, fills detailFonts with one font per FieldEmphasis
 * ordinal and schedules a ResetFlagTask for when the current Display is disposed.
 */
package unnamed;

import com.fensalix.bfolders.base.FontPath;
import com.fensalix.bfolders.base.SettingsBase;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

/**
 * The fonts of the panes and dialogs. The fonts of item details follow
 * the zoom level in the settings.
 */
public class AppFonts {

	static SettingsBase settings;

	/** the zoom level detailFonts were made for */
	static FontPath detailsLevel;

	/** by FieldEmphasis ordinal */
	static Font[] detailFonts = new Font[3];

	static boolean initialized;

	private static void init() {
		if (initialized)
			return;
		initialized = true;
		// settings is kept when initialized is cleared, so the settings listener is added only
		// once.
		if (settings == null) {
			settings = SettingsBase.getInstance();
			settings.addListener(new FontSettingsListener());
		}
		detailsLevel = FontPath.parse(settings.getFontLevel());
		FontLoader.load(detailFonts, detailsLevel);
		// Display.getCurrent() is null off the UI thread, so the first getDataFont call must come
		// from that thread.
		Display.getCurrent().disposeExec(new ResetFlagTask());
	}

	public static Font getDataFont(FieldEmphasis emphasis) {
		init();
		return detailFonts[emphasis.ordinal()];
	}

	public static Font getDialogFont() {
		return JFaceResources.getDialogFont();
	}

	public static Font getDefaultDialogFont() {
		return JFaceResources.getDefaultFont();
	}

	public static Font getNavDialogFont() {
		return JFaceResources.getDialogFont();
	}

	public static Font getNavActiveTaskFont() {
		return JFaceResources.getFontRegistry().getBold(JFaceResources.DIALOG_FONT);
	}

	public static Font getBannerFont() {
		return JFaceResources.getBannerFont();
	}

	public static Font getBoldBannerFont() {
		return JFaceResources.getFontRegistry().getBold(JFaceResources.BANNER_FONT);
	}

	public static Font getPasswordFont() {
		return JFaceResources.getTextFont();
	}

	public static Font getRegistryPasswordFont() {
		return JFaceResources.getTextFont();
	}

	public static Font getLicenseDialogFont() {
		return JFaceResources.getFontRegistry().getBold(JFaceResources.DIALOG_FONT);
	}

	public static Font getSyncDialogFont() {
		return JFaceResources.getFontRegistry().getBold(JFaceResources.DIALOG_FONT);
	}
}
