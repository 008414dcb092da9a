/*
 * Installs pattern highlighting on a StyledText with word wrap, and stores the line styler as the
 * widget's data. Matches can optionally be made clickable through a LinkClickListener.
 * isFeatureEnabled reports the phone number recognition setting.
 */
package unnamed;

import com.fensalix.bfolders.base.LinkType;

import java.util.regex.Pattern;

import org.eclipse.swt.custom.StyledText;

class TextStyler
{
    public static void applyHighlighting(StyledText styledText,Pattern pattern, boolean matchActive)
    {
        styledText.setWordWrap(true);
        // When matchActive is false the styler uses NONE and no click listener is added; when true
        // it uses AUTO with an UNKNOWN link type.
        PatternLineStyler patternLineStyler = new PatternLineStyler(!matchActive?HighlightMode.NONE: HighlightMode.AUTO,pattern);

        styledText.addLineStyleListener(patternLineStyler);
        // setData keeps the styler on the widget so it can be fetched later, replacing any earlier
        // data value.
        styledText.setData(patternLineStyler);
        
        if(matchActive)
            styledText.addMouseListener(new LinkClickListener(LinkType.UNKNOWN));
        
    }
    
    static boolean isFeatureEnabled()
    {
        // Reads the app setting for recognizing phone numbers.
        return AppSettings.getInstance().isRecognizePhoneNumbers(); 
    }
    public static void applyHighlightingWithAction(StyledText styledText,Pattern pattern,LinkType action)
    {
        styledText.setWordWrap(true);
        // Always highlights every match and always adds a click listener that uses the given link
        // type.
        PatternLineStyler patternLineStyler = new PatternLineStyler(HighlightMode.ALL,pattern);

        styledText.addLineStyleListener(patternLineStyler);
        styledText.setData(patternLineStyler);
        styledText.addMouseListener(new LinkClickListener(action));
        
    }
}
