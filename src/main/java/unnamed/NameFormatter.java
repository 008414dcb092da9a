/*
 * Splits a name first at a comma, into a last name or trailing suffixes, and then among its words:
 * leading prefixes, trailing suffixes, a last name with its last-name prefixes, and first names
 * joined by conjunctions. The rest is the middle name. All word lists are compared lower-cased and
 * without a trailing dot.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Splits a full name ("Dr. John and Mary van Dyke Jr.", "Dyke, John") into
 * its parts, with the word lists of the language (comma or space separated).
 */
public class NameFormatter {

	private Set prefixes;
	private Set lastNamePrefixes;
	private Set suffixes;
	private Set conjunctions;
	private Locale locale;

	public NameFormatter(String prefixes, String lastNamePrefixes, String suffixes, String conjunctions, Locale locale) {
		this.locale = locale;
		this.prefixes = toSet(prefixes);
		this.lastNamePrefixes = toSet(lastNamePrefixes);
		this.suffixes = toSet(suffixes);
		this.conjunctions = toSet(conjunctions);
	}

	public void parseName(NameParts parts, String name) {
		// The parts are cleared first, so a reused NameParts keeps nothing from an earlier name.
		parts.prefix = parts.first = parts.middle = parts.last = parts.suffix = null;
		name = name == null ? "" : name.trim();

		// "Last, First Middle" unless what follows the comma is a suffix ("Smith, Jr.")
		int comma = name.indexOf(',');
		if (comma >= 0) {
			List after = words(name.substring(comma + 1));
			if (!after.isEmpty() && allIn(after, suffixes)) {
				parts.suffix = join(after, 0, after.size());
				name = name.substring(0, comma);
			} else {
				List before = words(name.substring(0, comma));
				if (!before.isEmpty()) {
					parts.last = join(before, 0, before.size());
				}
				name = name.substring(comma + 1);
			}
		}

		List words = words(name);
		int start = 0;
		// Prefixes stop one word short of the end, so a lone "Dr." becomes the first name rather
		// than a prefix.
		while (start < words.size() - 1 && isIn(words.get(start), prefixes)) {
			start++;
		}
		parts.prefix = join(words, 0, start);
		int end = words.size();
		// Suffixes may not consume the word after the prefixes, so at least one name word stays.
		// start == end only happens when there are no words at all.
		while (end - 1 > start && isIn(words.get(end - 1), suffixes)) {
			end--;
		}
		if (end < words.size()) {
			String suffix = join(words, end, words.size());
			parts.suffix = parts.suffix == null ? suffix : suffix + " " + parts.suffix;
		}
		if (start == end) {
			return;
		}

		int firstEnd = end;
		// For "Dr. John and Mary van Dyke Jr.", with dr, jr, van and "and" in the lists: start is
		// 1 and end is 6. "van" pulls the last-name start back to 4, so last is "van Dyke" and
		// firstEnd is 4.
		if (parts.last == null && end - start > 1) {
			int lastStart = end - 1;
			while (lastStart - 1 > start && isIn(words.get(lastStart - 1), lastNamePrefixes)) {
				lastStart--;
			}
			parts.last = join(words, lastStart, end);
			firstEnd = lastStart;
		}

		// "John and Mary": a conjunction joins two first names
		int i = start + 1;
		// Continuing the example, i starts at 2 and skips "and Mary" to 4, so first is "John and
		// Mary" and middle is null.
		while (i + 1 < firstEnd && isIn(words.get(i), conjunctions)) {
			i += 2;
		}
		parts.first = join(words, start, i);
		parts.middle = join(words, i, firstEnd);
	}

	private Set toSet(String list) {
		Set set = new HashSet();
		if (list != null) {
			for (String word : list.split("[,;\\s]+")) {
				if (word.length() > 0) {
					set.add(normalize(word));
				}
			}
		}
		return set;
	}

	private String normalize(String word) {
		word = word.toLowerCase(locale);
		// "Jr." and "jr" both normalize to "jr", so dotted and undotted forms match.
		return word.endsWith(".") ? word.substring(0, word.length() - 1) : word;
	}

	private boolean isIn(Object word, Set set) {
		return set.contains(normalize((String) word));
	}

	private boolean allIn(List words, Set set) {
		for (int i = 0; i < words.size(); i++) {
			if (!isIn(words.get(i), set)) {
				return false;
			}
		}
		return true;
	}

	private List words(String text) {
		text = text.trim();
		return text.length() == 0 ? new ArrayList() : new ArrayList(Arrays.asList(text.split("\\s+")));
	}

	// the words from..to-1 separated by spaces, or null when there are none
	private String join(List words, int from, int to) {
		if (from >= to) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		for (int i = from; i < to; i++) {
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(words.get(i));
		}
		return sb.toString();
	}
}
