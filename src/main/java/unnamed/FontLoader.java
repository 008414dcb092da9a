package unnamed;

import com.fensalix.bfolders.base.FontPath;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

/**
 * Makes the item detail fonts (normal, emphasized, strong) for a zoom level:
 * each level adds two points to the dialog font. The old fonts are kept,
 * as open panes may still show them.
 */
class FontLoader {

	static void load(Font[] fonts, FontPath level) {
		FontData[] base = JFaceResources.getDialogFont().getFontData();
		// Example: a 9-point dialog font at level 2 gives 13 points, and 15 for the strong font.
		int height = base[0].getHeight() + 2 * level.getLevel();
		for (int i = 0; i < fonts.length; i++) {
			// NORMAL, EMPHASIZED (bold), STRONG (bold and larger)
			int style = i == 0 ? SWT.NORMAL : SWT.BOLD;
			int size = i == 2 ? height + 2 : height;
			// Each call makes new fonts and overwrites the slots; only the first font data of the
			// dialog font is used.
			fonts[i] = new Font(Display.getCurrent(), base[0].getName(), size, style);
		}
	}
}
