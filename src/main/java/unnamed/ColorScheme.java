/*
 * Picks SWT colors for text and item priorities, using fixed colors or JFace registry entries
 * unless the system-colors setting asks for the platform list foreground.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.Application;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

public class ColorScheme {

  /**
   * Display.getCurrent() is null off the SWT UI thread, so these display-based methods must run on
   * that thread.
   */
  public static Color defaultForeground() {
    if( AppSettings.getInstance2().useSystemColors() == false ) {
      return Display.getCurrent().getSystemColor( SWT.COLOR_BLACK );
    } else {
      return Display.getCurrent().getSystemColor( SWT.COLOR_LIST_FOREGROUND );
    }
  }

  public static Color secondaryBackground() {
    return Display.getCurrent().getSystemColor( SWT.COLOR_RED );
  }

  public static Color textColor() {
    if( AppSettings.getInstance2().useSystemColors() == false ) {
      // Custom colors are looked up by key in the JFace color registry.
      return JFaceResources.getColorRegistry().get( "bfolders.doc.text" );
    } else {
      return Display.getCurrent().getSystemColor( SWT.COLOR_LIST_FOREGROUND );
    }
  }

  public static Color minorTextColor() {
    if( AppSettings.getInstance2().useSystemColors() == false ) {
      return JFaceResources.getColorRegistry().get( "bfolders.doc.minor.text" );
    } else {
      return Display.getCurrent().getSystemColor( SWT.COLOR_LIST_FOREGROUND );
    }
  }

  public static Color disabledTextColor() {
    if( AppSettings.getInstance2().useSystemColors() == false ) {
      return Display.getCurrent().getSystemColor( SWT.COLOR_DARK_GRAY );
    } else {
      // With system colors on there is no disabled color, so callers must handle null.
      return null;
    }
  }

  public static Color colorForPriority( Priority priority ) {
    // Priorities are colored only with a dark theme or off Windows; on Windows with a light theme
    // each priority gets the default foreground.
    if( DocumentTheme.isDarkTheme() || !Application.IS_WIN32 ) {
      switch( priority ) {
        case VERY_HIGH:
          return secondaryBackground();
        case HIGH:
          return JFaceResources.getColorRegistry().get( "bfolders.orange.highlight.background" );
        case LOW:
          return Display.getCurrent().getSystemColor( SWT.COLOR_DARK_GRAY );
        case VERY_LOW:
          return Display.getCurrent().getSystemColor( SWT.COLOR_GRAY );
        // Priorities without a case here use the default foreground.
        default:
          return defaultForeground();
      }
    } else {
      return defaultForeground();
    }
  }

  public static Color blackColor() {
    return Display.getCurrent().getSystemColor( SWT.COLOR_BLACK );
  }
}
