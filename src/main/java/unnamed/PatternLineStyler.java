package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.LineStyleEvent;
import org.eclipse.swt.custom.LineStyleListener;
import org.eclipse.swt.custom.StyleRange;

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
			
	
			// From ranges, create array of styles to use
			if( num > 0 ) {
				StyleRange[] stylesArray = new StyleRange[num];
				for (int i = 0; i < num; i++) {
					int idx = ranges.size() - num + i;
					stylesArray[i] = (StyleRange) ranges.get( idx );
				}
				event.styles = stylesArray;
			}
		}
		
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
