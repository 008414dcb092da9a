package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.LineStyleEvent;
import org.eclipse.swt.custom.LineStyleListener;
import org.eclipse.swt.custom.StyleRange;

/**
 * Keeps every range it produces in ranges, so rangeAt can find the link or hit under an offset
 * after styling.
 */
class PatternLineStyler implements	LineStyleListener {

		HighlightMode mode;
	
		protected List ranges = new ArrayList();

		protected Pattern pattern;

		public PatternLineStyler(HighlightMode mode, Pattern pattern) {
			this.pattern = pattern;
			this.mode = mode;
		}

		public void lineGetStyle(LineStyleEvent event) {
			int num = 0;
			
			// forget what this line held when it was styled before
			for (Iterator it = ranges.iterator(); it.hasNext();) {
				StyleRange range = (StyleRange) it.next();
				// Drops any range overlapping this line, including one that starts exactly at the
				// line's end offset.
				if (range.start <= event.lineOffset + event.lineText.length() && range.start + range.length > event.lineOffset)
					it.remove();
			}
			
			switch(mode) {
			case AUTO:
				// Underline each URL or e-mail address as a link
				Matcher matcher = PatternUtils.urlOrEmailPattern.matcher(event.lineText);
				while (matcher.find()) {
					StyleRange range = new StyleRange();
		
					range.start = event.lineOffset + matcher.start();
					range.length = matcher.end() - matcher.start();
					range.underline = true;
					range.underlineStyle  = SWT.UNDERLINE_LINK;
					range.data =  event.lineText.substring(matcher.start(), matcher.end());
					ranges.add( range );
					num += 1;
				}
				if( TextStyler.isFeatureEnabled() ) {
					Matcher phmatcher = PatternUtils.phonePattern.matcher(event.lineText);
					while (phmatcher.find()) {
						// Phone matches with too few digits are skipped and not counted.
						if( !PatternUtils.hasEnoughDigits( event.lineText, phmatcher.start(), phmatcher.end() )) 
							continue;
						StyleRange range = new StyleRange();
		
						range.start = event.lineOffset + phmatcher.start();
						range.length = phmatcher.end() - phmatcher.start();
						range.underline = true;
						range.underlineStyle  = SWT.UNDERLINE_LINK;
						range.data = event.lineText.substring(phmatcher.start(), phmatcher.end());
						ranges.add(range);	
						num += 1;
					}
				}
				break;
			// ALL marks the whole line as one link whose data is the line text.
			case ALL: {
					StyleRange range = new StyleRange();
					range.start = event.lineOffset;
					range.length = event.lineText.length();
					range.underline = true;
					range.underlineStyle  = SWT.UNDERLINE_LINK;
					range.data = event.lineText;
					ranges.add( range );
					num += 1;
				}
				break;
			case NONE:
			default:
				break;
			}
			
			// Search hits are added after the links, and only they carry a background, so in the
			// cut below their colours win over a link.
			if( pattern != null ) {
				Matcher matcher = pattern.matcher(event.lineText);
				while (matcher.find()) {
					StyleRange range = new StyleRange();
					range.start = event.lineOffset + matcher.start();
					range.length = matcher.end() - matcher.start();
					range.foreground = ColorScheme.blackColor();
					range.background = Colors.highlightBackground();
					ranges.add(range);
					num += 1;
				}
			}
			
	
			// Cut this line's ranges at each other's ends, so that they follow in order without
			// overlaps: each piece is the first range over it, with the colours of a search hit over it
			if( num > 1 ) {
				// This line's ranges are the last num in the list, since older ones for it were
				// removed and new ones appended.
				List lineRanges = ranges.subList( ranges.size() - num, ranges.size() );
				TreeSet cuts = new TreeSet();
				for (Iterator it = lineRanges.iterator(); it.hasNext();) {
					StyleRange range = (StyleRange) it.next();
					cuts.add( Integer.valueOf( range.start ) );
					cuts.add( Integer.valueOf( range.start + range.length ) );
				}
				List pieces = new ArrayList();
				// A link at 10..20 and a hit at 15..25 give cuts 10, 15, 20, 25 and pieces 10-15
				// link, 15-20 link in hit colours, 20-25 hit; gaps yield no piece.
				int start = ((Integer) cuts.first()).intValue();
				for (Iterator it = cuts.tailSet( cuts.first(), false ).iterator(); it.hasNext();) {
					int end = ((Integer) it.next()).intValue();
					StyleRange piece = null;
					for (Iterator r = lineRanges.iterator(); r.hasNext();) {
						StyleRange range = (StyleRange) r.next();
						// Skips ranges that do not cover the whole piece.
						if( range.start > start || range.start + range.length < end ) continue;
						if( piece == null ) {
							piece = (StyleRange) range.clone();
							piece.start = start;
							piece.length = end - start;
						} else if( range.background != null ) {
							piece.foreground = range.foreground;
							piece.background = range.background;
						}
					}
					if( piece != null ) pieces.add( piece );
					start = end;
				}
				// lineRanges is a view of the list's tail, so clearing it removes the originals
				// before the pieces are appended.
				lineRanges.clear();
				ranges.addAll( pieces );
				num = pieces.size();
			}
			
			// From ranges, create array of styles to use
			if( num > 0 ) {
				// The last num entries are this line's ranges, in the order they were added or
				// cut.
				StyleRange[] stylesArray = new StyleRange[num];
				for (int i = 0; i < num; i++) {
					int idx = ranges.size() - num + i;
					stylesArray[i] = (StyleRange) ranges.get( idx );
				}
				event.styles = stylesArray;
			}
		}
		
		/**
		 * Returns the first stored range containing offset, end exclusive, or null.
		 */
		StyleRange rangeAt( int offset ) {
			Iterator it = ranges.iterator();
			while( it.hasNext() ) {
				StyleRange range = (StyleRange) it.next();
				if( offset < range.start || offset >= range.start + range.length ) continue;
				return range;
			}
			return null;
		}
	}
