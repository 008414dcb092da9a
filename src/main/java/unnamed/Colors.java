/*
 * Hands out colours by role. With the system-colours setting on, most roles map to SWT system
 * colours of the current display. Otherwise they come from the JFace colour registry under theme
 * keys, which DocumentTheme fills on the first registry lookup. Some roles ignore the setting: the
 * tooltip is always a system colour, and the panel and offer colours always come from the theme.
 */
package unnamed;

import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/**
 * The colours of the panes and dialogs, from the colours DocumentTheme
 * registers, or the system's when the settings ask for system colours.
 */
public class Colors {

	/**
	 * Set once DocumentTheme.registerColors has run, so the theme colours are registered only on
	 * the first registry lookup.
	 */
	private static boolean registered;

	private static Color registry(String key) {
		ColorRegistry colorRegistry = JFaceResources.getColorRegistry();
		if (!registered) {
			DocumentTheme.registerColors();
			registered = true;
		}
		return colorRegistry.get(key);
	}

	private static Color system(int id) {
		// Display.getCurrent is null off the UI thread, so these getters must be called on it.
		return Display.getCurrent().getSystemColor(id);
	}

	public static Color getBackground() {
		if (AppSettings.getInstance2().useSystemColors())
			return system(SWT.COLOR_LIST_BACKGROUND);
		return registry("bfolders.doc.background");
	}

	public static Color getTreeBackground() {
		if (AppSettings.getInstance2().useSystemColors())
			return system(SWT.COLOR_LIST_BACKGROUND);
		return registry("bfolders.folder.tree.background");
	}

	/**
	 * The banner, default and button backgrounds all follow getBackground, including its
	 * system-colours switch.
	 */
	public static Color getBannerBackground() {
		return getBackground();
	}

	public static Color getDefaultBackground() {
		return getBackground();
	}

	public static Color buttonBackground() {
		return getBackground();
	}

	/** A field under the pointer */
	public static Color getHighlightBackground() {
		if (AppSettings.getInstance2().useSystemColors())
			return system(SWT.COLOR_WIDGET_LIGHT_SHADOW);
		return registry("bfolders.doc.item.highlight");
	}

	/** Selected rows and search matches */
	public static Color highlightBackground() {
		if (AppSettings.getInstance2().useSystemColors())
			return system(SWT.COLOR_LIST_SELECTION);
		return registry("bfolders.doc.item.selection.backgorund");
	}

	/** The frame of a selected row */
	public static Color selectedForeground() {
		if (AppSettings.getInstance2().useSystemColors())
			return system(SWT.COLOR_LIST_SELECTION_TEXT);
		return registry("bfolders.doc.item.selection.frame");
	}

	/** The frame of the row under the pointer */
	public static Color hoverForeground() {
		// In system mode this is the same colour as the selection background.
		if (AppSettings.getInstance2().useSystemColors())
			return system(SWT.COLOR_LIST_SELECTION);
		return registry("bfolders.doc.item.highlight.frame");
	}

	public static Color tooltipBackground() {
		return system(SWT.COLOR_INFO_BACKGROUND);
	}

	public static Color getPanelBackground() {
		return registry("bfolders.offer.label.background");
	}

	public static Color getOfferForeground() {
		return registry("bfolders.orange.highlight.background");
	}
}
