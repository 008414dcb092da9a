package unnamed;

import com.fensalix.bfolders.base.LinkType;

import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Point;

/**
 * Opens the link under the pointer of a styled text on a click.
 */
class LinkClickListener extends MouseAdapter {
	LinkType type;

	LinkClickListener(LinkType type) {
		this.type = type;
	}

	@Override
	public void mouseUp(MouseEvent e) {
		// Only the primary button opens links.
		if (e.button != 1)
			return;
		StyledText text = (StyledText) e.widget;
		// A click that ends a text selection is taken as a selection, not a link click.
		if (text.getSelectionCount() > 0)
			return;
		// a field of a link type is a link as a whole (an e-mail field's styler holds no ranges)
		if (type != LinkType.UNKNOWN) {
			new LinkOpener(text.getText(), type).run();
			return;
		}
		// Inline links need the pattern styler stored as the widget's data; other texts open
		// nothing.
		if (!(text.getData() instanceof PatternLineStyler))
			return;
		int offset;
		try {
			// Throws when no character lies at the point, so such clicks are ignored.
			offset = text.getOffsetAtLocation(new Point(e.x, e.y));
		} catch (IllegalArgumentException outside) {
			return;
		}
		StyleRange range = ((PatternLineStyler) text.getData()).rangeAt(offset);
		// Only ranges carrying a String target count as links.
		if (range == null || !(range.data instanceof String))
			return;
		new LinkOpener((String) range.data, type).run();
	}
}
