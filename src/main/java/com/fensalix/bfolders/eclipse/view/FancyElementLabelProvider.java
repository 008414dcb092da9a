/*
 * Owner-draws rows of prebuilt Element objects in a table or tree: the first column shows styled
 * text and an image, the second the element's path. measure stretches cells to the client area on
 * tables and caches a row height computed from the navigation font. erase clears and highlights
 * rows, and paint drops the focus rectangle. All displayed data comes from the Element; no
 * transaction is used here.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.eclipse.Application;
import com.fensalix.bfolders.eclipse.utils.UiUtils;

import org.eclipse.jface.viewers.StyledCellLabelProvider;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Scrollable;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;

import unnamed.AppFonts;
import unnamed.AppSettings;
import unnamed.ColorScheme;
import unnamed.Priority;
import unnamed.TaskState;

public class FancyElementLabelProvider extends StyledCellLabelProvider {

	private Scrollable scrollable;
	private int measuredWidth;
	private static final int ROW_HEIGHT = 27;
	private static final int UNSET_VALUE = -1;
	private int measuredHeight = UNSET_VALUE;

	public FancyElementLabelProvider(Scrollable scrollable) {
		// With the mask setting on, no owner-draw flags are passed; otherwise selected cells keep
		// their own colours.
		super(AppSettings.getInstance().isMaskPasswords() ? 0 : StyledCellLabelProvider.COLORS_ON_SELECTION);
		this.scrollable = scrollable;
	}
	protected void paint(Event event, Object element) {
		// A null element is skipped, so nothing is drawn for it.
		if (element == null)
			return;
		event.detail &= ~SWT.FOCUSED;  // no focus rectangle
		super.paint(event, element);
	}
	protected void erase(Event event, Object element) {
		// GTK paints some rows again without clearing them: their text would be drawn over itself and look bold
		if ((event.detail & SWT.SELECTED) == 0)
			event.gc.fillRectangle(event.getBounds());
		UiUtils.clearPaintFlags(event, element);		
		if (!AppSettings.getInstance().isMaskPasswords())
			UiUtils.paintHighlightBorder(event, element);			
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.StyledCellLabelProvider#measure(org.eclipse.swt.widgets.Event, java.lang.Object)
	 */
	protected void measure(Event event, Object element) {
		super.measure(event, element);
		// Width is only adjusted when the mask setting is off. On a Table the cell stretches to
		// the right edge of the client area, minus 4 pixels on GTK.
		if (!AppSettings.getInstance().isMaskPasswords()) {
			if (Application.IS_COCOA && scrollable instanceof Tree) {
				measuredWidth = event.width;
			}
			else if (Application.IS_GTK && scrollable instanceof Table){
				measuredWidth = (scrollable.getClientArea().width-event.x)-4;
				event.width = measuredWidth;
			}
			else if (scrollable instanceof Table){
				measuredWidth = scrollable.getClientArea().width-event.x;
				event.width = measuredWidth;
			}
		}
		// Height is measured once and reused for every row, and it is never below 27: a 31-pixel
		// font gives 31, a 15-pixel font gives 27. The GC's font is restored afterwards so later
		// drawing is unaffected.
		if (measuredHeight == UNSET_VALUE) {
			Font font = event.gc.getFont();
			event.gc.setFont(AppFonts.getNavDialogFont());
			FontMetrics fontMetrics = event.gc.getFontMetrics();
			int h = fontMetrics.getHeight();
			event.gc.setFont(font);
			measuredHeight = ROW_HEIGHT;
			if (h > ROW_HEIGHT)
				measuredHeight = h;
		}
		event.height = measuredHeight;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.StyledCellLabelProvider#update(org.eclipse.jface.viewers.ViewerCell)
	 */
	public void update(ViewerCell cell) {
		Element element = (Element)cell.getElement();
		// A null element gets placeholder text with no style or image.
		if (element == null) {
			cell.setText("Loading...");
		}
		else if (cell.getColumnIndex() == 0) {
			cell.setText(element.getText());
			StyleRange style = new StyleRange();
			style.start = 0;
			// One style range covers the whole text. Strikeout marks completed tasks, a separate
			// font marks the active task, and priority sets the colour.
			style.length = cell.getText().length();
			style.font = AppFonts.getNavDialogFont();
			TaskState textStyle = element.getTextStyle();
			if (textStyle != null) {
				if (textStyle.isCompleted())
					style.strikeout = true;				
				if (textStyle.isActive())
					style.font = AppFonts.getNavActiveTaskFont(); 
			}
			Priority color = element.getColor();
			if (color != null)
				style.foreground = ColorScheme.colorForPriority(color);
			cell.setStyleRanges(new StyleRange[]{style});
			cell.setImage((Image)element.getImage());
		}
		else if (cell.getColumnIndex() == 1) {
			cell.setText(element.getPathString());
			cell.setFont(AppFonts.getNavDialogFont());
		}
		// super.update runs after every branch, including the placeholder one.
		super.update(cell);		
	}

}
