/*
 * Matches items against a free-text query whose terms are parsed by SearchQueryParser. Each term
 * becomes a literal, case-insensitive pattern, and an item matches when every term is found in at
 * least one string property in the jlas: or jlal: namespace. Different terms may be satisfied by
 * different properties. An optional primary type must also match exactly. getCombinedPattern
 * exposes all terms joined as one alternation.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.Transaction;
import com.fensalix.db.exceptions.ValueFormatException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class SearchFilter implements ItemMatcher {

    /**
     * Null means no type restriction.
     */
    private final String primaryType;
    private Pattern valuePattern;
    private Pattern combinedPattern;
    /**
     * One compiled pattern per parsed term; null when the query is null or empty.
     */
    private Pattern[] patterns;
    /**
     * The query exactly as given, returned by getWords.
     */
    private final String words;

    public SearchFilter(String string, String primaryType) {
        this.primaryType = primaryType;
        this.words = string;

        // With no query, patterns stays null and only the type test applies.
        if (string == null || string.length() == 0) {
            return;
        }

        List<String> parsed = SearchQueryParser.parse(string);

        patterns = new Pattern[parsed.size()];

        for (int i = 0; i < parsed.size(); i++) {

            String pattern = parsed.get(i);
            // Quoting makes the term literal, so "a.b" matches only the text "a.b".
            String regex = Pattern.quote(pattern);

            // UNICODE_CASE extends case folding beyond ASCII, e.g. "Ä" matches "ä".
            Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            patterns[i] = p;
        }

        // For terms milk and eggs this builds \Qmilk\E|\Qeggs\E.
        StringBuilder combined = new StringBuilder();
        for (String pattern : parsed) {
            if (combined.length() > 0) {
                combined.append('|');
            }
            combined.append(Pattern.quote(pattern));
        }

        combinedPattern = Pattern.compile(combined.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }

    @Override
    public boolean matches(Object item, DateFormats formats, Transaction tran) {

        // The date formats are not used for matching.
        boolean result = matchesAllPatterns(item, tran);

        return result;
    }

    private boolean matchesAllPatterns(Object item, Transaction tran) {
        boolean accept = true;

        // Primary type filter
        if (primaryType != null && !tran.getPrimaryType(item).equals(primaryType)) {
            accept = false;
        }

        // Value filter
        if (accept && patterns != null) {
            accept = false;

            // A working copy: each term is removed once found, so left holds the terms still
            // unmatched.
            List<Pattern> left = new ArrayList<Pattern>(Arrays.asList(patterns));

            for (String propName : tran.getProperyNames(item)) {
                // Names without a namespace prefix are skipped; ns keeps the colon, e.g. "jlas:".
                int pos = propName.indexOf(':');
                if (pos > -1) {
                    String ns = propName.substring(0, pos + 1);
                    if (!"jlas:".equals(ns)
                            && !"jlal:".equals(ns)) {
                        continue;
                    }

                    try {
                        String value = tran.getPropertyAsString(item, propName);
                        for (Iterator<Pattern> iter = left.iterator(); iter.hasNext();) {
                            Pattern pattern = iter.next();
                            // find matches a term anywhere inside the value.
                            if (pattern.matcher(value).find()) {
                                iter.remove();
                            }
                        }

                        // For example, terms [milk, eggs] with jlas:title "Buy milk" and jlal:note
                        // "eggs" leave nothing after the note, so the item is accepted.
                        if (left.size() == 0) {
                            accept = true;
                            break;
                        }
                    } catch (ValueFormatException e) {
                        // skip
                    }
                }
            }
        }

        return accept;
    }

    private boolean matchesValuePattern(Object item, Transaction tran) {
        boolean accept = true;

        // Primary type filter
        if (primaryType != null && !tran.getPrimaryType(item).equals(primaryType)) {
            accept = false;
        }

        // Value filter
        if (accept && valuePattern != null) {
             accept = false;
            for (String propName : tran.getProperyNames(item)) {
                int pos = propName.indexOf(':');
                if (pos > -1) {
                    String ns = propName.substring(0, pos + 1);
                    if (!"jlas:".equals(ns)) {
                        continue;
                    }

                    try {
                        String value = tran.getPropertyAsString(item, propName);
                        if (valuePattern.matcher(value).find()) {
                            accept = true;
                            break;
                        }
                    } catch (ValueFormatException e) {
                        // skip
                    }
                }
            }
        }

        return accept;
    }

    public Pattern getCombinedPattern() {
        return combinedPattern;
    }

    public String getWords() {
        return words;
    }

}
