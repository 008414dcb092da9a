/*
 * Draws label text shortened with a leading or trailing ellipsis, depending on a flag, in place of
 * CLabel's own shortening. shortenText measures candidate substrings with the shared static draw
 * flags and keeps the longest one that fits beside the ellipsis.
 */
package com.fensalix.bfolders.eclipse.view;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;

public class CExLabel extends CLabel {

	private boolean ellipsisAtStart;
	private static int textFlags = 0;
	static {
		textFlags |= SWT.DRAW_DELIMITER;
		textFlags |= SWT.DRAW_TAB;
		textFlags |= SWT.DRAW_MNEMONIC;
		textFlags |= SWT.DRAW_TRANSPARENT;
	}

	public CExLabel(Composite parent, int style) {
		super(parent, style);
	}

	public void setEllipsisAtStart(boolean ellipsisAtStart) {
		this.ellipsisAtStart = ellipsisAtStart;
	}
	
	public boolean getEllipsisAtStart() {
		return ellipsisAtStart;
	}

	@Override
	protected String shortenText(GC gc, String s, int width) {
		if (s == null)
			return null;

		String ellipsis = "..."; //$NON-NLS-1$
		int w = gc.textExtent(ellipsis, textFlags).x;
		// The ellipsis width is reserved first, and a candidate must be strictly narrower than
		// what remains: 100 px minus a 12 px ellipsis means under 88 px. If nothing fits, s comes
		// back unshortened.
		width -= w;
		if (ellipsisAtStart) {
			int len = s.length();
			for (int i = 0; i < len; i++) {
				String temp = s.substring(i);
				w = gc.textExtent(temp, textFlags).x;
				if (w < width) {
					s = ellipsis + temp;
					break;
				}
			}
		}
		else {	
			for (int i = s.length(); i > 0; i--) {
				String temp = s.substring(0, i);
				w = gc.textExtent(temp, textFlags).x;
				if (w < width) {
					s = temp + ellipsis;
					break;
				}
			}
		}
		return s;
	}
}
