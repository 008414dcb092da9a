package unnamed;

/**
 * Text helpers for notes.
 */
class TextUtil {

	static final int SUMMARY_LENGTH = 80;

	/** The first line, shortened to SUMMARY_LENGTH */
	static String summarize(String text) {
		int index = indexOfLineBreak(text);
		// The line is trimmed after the cut, so leading blanks do not count toward the limit.
		String line = (index > -1 ? text.substring(0, index) : text).trim();
		if (line.length() > SUMMARY_LENGTH)
			line = line.substring(0, SUMMARY_LENGTH) + "...";
		return line;
	}

	/** The index of the first line break, -1 if none */
	static int indexOfLineBreak(String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Stopping at either '\n' or '\r' also handles CRLF line ends.
			if (c == '\n' || c == '\r')
				return i;
		}
		return -1;
	}
}
