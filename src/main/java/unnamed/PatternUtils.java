/*
 * Regexes for links, email addresses and phone numbers, with a digit count that keeps short number
 * runs from passing as phone numbers.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtils {
  private static final int MIN_DIGITS = 5;

  public static Pattern urlOrEmailPattern = Pattern.compile( "(\\bhttps?://\\S+)|(\\b\\S+@\\S+)" );

  public static final Pattern phonePattern = Pattern
      .compile( "(\\+[0-9]+[\\- \\.]*)?(\\([0-9]+\\)[\\- \\.]*)?([0-9][0-9\\- \\.][0-9\\- \\.]+[0-9])" );

  public static Pattern emailPattern = Pattern.compile( "\\S+@\\S+" );

  /**
   * Returns at the fifth digit found; e.g. "12-34" has four and fails.
   */
  public static boolean hasEnoughDigits( CharSequence message, int start, int end ) {
    int digits = 0;
    for( int i = start; i < end; i++ ) {
      if( Character.isDigit( message.charAt( i ) ) ) {
        digits += 1;
        if( digits >= MIN_DIGITS ) {
          return true;
        }
      }
    }
    return false;
  }

  public static boolean isPhoneNumber( String numbers ) {
    Matcher matcher = phonePattern.matcher( numbers );
    // matches() needs the whole string to fit the pattern, so the digit count covers the entire
    // input.
    if( matcher.matches() && hasEnoughDigits( numbers, matcher.start(), matcher.end() ) ) {
      return true;
    } else {
      return false;
    }
  }
}
