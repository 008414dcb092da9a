package unnamed;

import com.fensalix.bfolders.base.LinkAction;

import java.util.regex.Pattern;

import org.eclipse.swt.custom.StyledText;

class TextStyler
{
    public static void applyHighlighting(StyledText styledText,Pattern pattern, boolean matchActive)
    {
        styledText.setWordWrap(true);
        PatternLineStyler patternLineStyler = new PatternLineStyler(!matchActive?HighlightMode.NONE: HighlightMode.AUTO,pattern);

        styledText.addLineStyleListener(patternLineStyler);
        styledText.setData(patternLineStyler);
        
        if(matchActive)
            styledText.addMouseListener(new LinkClickListener(LinkAction.UNKNOWN));
        
    }
    
    static boolean isFeatureEnabled()
    {
        return AppSettings.getInstance().isEnabled(); 
    }
    public static void applyHighlightingWithAction(StyledText styledText,Pattern pattern,LinkAction action)
    {
        styledText.setWordWrap(true);
        PatternLineStyler patternLineStyler = new PatternLineStyler(HighlightMode.ALL,pattern);

        styledText.addLineStyleListener(patternLineStyler);
        styledText.setData(patternLineStyler);
        styledText.addMouseListener(new LinkClickListener(action));
        
    }
}
