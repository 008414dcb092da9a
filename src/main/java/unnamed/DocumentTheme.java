/*
 * Holds the shared date and time formats and the theme colors of the document view. registerColors
 * writes fixed RGB values into the JFace color registry under string keys, so widgets can look the
 * colors up by key. When the class loads, it reads the stored dark-theme setting into darkTheme
 * and registers a PreferenceChangeListener with the application settings. isDarkTheme does not
 * read that field; it works out darkness from the current system widget background.
 */
package unnamed;

import java.text.DateFormat;

import com.fensalix.bfolders.base.SettingsListener;

import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

public class DocumentTheme {
	
	/**
	 * Medium-style date and short-style time formats for the default locale, created once when the
	 * class loads and shared by all callers.
	 */
	public static final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
	public static final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
	
	/**
	 * Registry keys, each written by registerColors; a lookup must use exactly the same string to
	 * find its color.
	 */
	private static final String docBackgroundKey = "bfolders.doc.background";
	private static final String docItemHighlightKey = "bfolders.doc.item.highlight";
	private static final String docItemHighlightFrameKey = "bfolders.doc.item.highlight.frame";
	private static final String docItemSelectionBackgroundKey = "bfolders.doc.item.selection.backgorund";
	private static final String docItemSelectionFrameKey = "bfolders.doc.item.selection.frame";
	private static final String docTextKey = "bfolders.doc.text";
	private static final String docMinorTextKey = "bfolders.doc.minor.text";
	private static final String editFieldLightThemeKey = "bfolders.edit.field.background.light.theme";
	private static final String editFieldDarkThemeKey = "bfolders.edit.field.background.dark.theme";
	private static final String folderTreeBackgroundKey = "bfolders.folder.tree.background";
	private static final String offerLabelBackgroundKey = "bfolders.offer.label.background";
	private static final String statusLineMessageBackgroundKey = "bfolders.status.line.message.background";
	private static final String orangeHighlightBackgroundKey = "bfolders.orange.highlight.background";
	
	//hardcoded colors
	
	private static RGB minorTextColor = new RGB(105,105,105);
	private static RGB darkGreyColor = new RGB(55,55,55);
	private static RGB docTextColor = new RGB(80,80,80);
	
	private static RGB folderTreeBackgroundColor = new RGB(245,245,245);
	private static RGB lightBlueColor = new RGB(173,216,230);
	private static RGB lightSteelBlueColor = new RGB(176,196,222);
	private static RGB lavenderColor = new RGB(230,230,250);
	private static RGB lightCyanColor = new RGB(224,255,255);
	
	/**
	 * Read by registerColors each time it runs, so a changed value here reaches the registry only
	 * through a later call to it.
	 */
	private static RGB editFieldDarkThemeColor = new RGB(33, 50, 102);
	private static RGB selectionBackgroundColor = new RGB(240, 248, 255);
	private static RGB itemHighlightFrameColor = new RGB(224, 232, 255);
	private static RGB statusLineColor = new RGB(135, 206, 235);
	
	private static RGB selectionFrameColor = new RGB(100, 149, 237);
	
	//push colors
	
	private static RGB editFieldLightThemeColor = new RGB(255, 255, 230);
	
	private static RGB orangeHighlightColor = new RGB(255, 140, 0);
	
	private static RGB offerLabelBackgroundColor = new RGB(255, 255, 230);
	
	//listeners and theme
	
	private static SettingsListener themeListener = null;
	
	/**
	 * Starts as null and is filled from the application settings in the static initializer below.
	 */
	static Boolean darkTheme = null;
	
	static {
		// Runs once on class load: reads the stored flag, then registers a
		// PreferenceChangeListener with the same settings object and keeps it in themeListener.
		darkTheme = AppSettings.getInstance2().isDarkTheme();
		themeListener = new PreferenceChangeListener();
		AppSettings.getInstance2().addListener(themeListener);
	}
	
	/**
	 * Puts every color into the shared JFace registry, replacing any value already stored under
	 * the same key, so calling it again is how changed colors take effect.
	 */
	static void registerColors() {		
		ColorRegistry colorRegistry = JFaceResources.getColorRegistry();
		//document
		colorRegistry.put(docBackgroundKey, new RGB(255,255,255));
		colorRegistry.put(docItemHighlightKey, new RGB(224, 240, 255));
		colorRegistry.put(docItemHighlightFrameKey, itemHighlightFrameColor);
		colorRegistry.put(docItemSelectionBackgroundKey, selectionBackgroundColor);
		colorRegistry.put(docItemSelectionFrameKey, selectionFrameColor);
		colorRegistry.put(docTextKey, docTextColor);
		colorRegistry.put(docMinorTextKey, minorTextColor);
		
		//push colors
		colorRegistry.put(orangeHighlightBackgroundKey, orangeHighlightColor);
		
		//other surfaces
		colorRegistry.put(editFieldLightThemeKey, editFieldLightThemeColor);
		colorRegistry.put(editFieldDarkThemeKey, editFieldDarkThemeColor);
		colorRegistry.put(folderTreeBackgroundKey, folderTreeBackgroundColor);
		colorRegistry.put(offerLabelBackgroundKey, offerLabelBackgroundColor);
		colorRegistry.put(statusLineMessageBackgroundKey, statusLineColor);
	}
	
	public static boolean isDarkTheme() {
		// Display.getCurrent returns null when the calling thread is not the UI thread, so this
		// must be called on the UI thread.
		Display display = Display.getCurrent();
		Color bkColor = display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
		//map to grey
		double bkColorGrey = ((float) (bkColor.getRed() + bkColor.getBlue() + bkColor.getGreen())) / 3.0;
		// The threshold is about half of 255; a grey level of exactly 127 counts as light.
		if (bkColorGrey < 127) {
			return true;
		} else {
			return false;
		}
	}
}
