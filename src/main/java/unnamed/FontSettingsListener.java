/*
 * On a settings change, reloads the detail fonts only when the configured font level differs from
 * the loaded one, parsing the new level first.
 */
package unnamed;

import com.fensalix.bfolders.base.SettingsListener;
import com.fensalix.bfolders.base.FontPath;

class FontSettingsListener implements SettingsListener {

  @Override
  public void onChanged() {
    if( !AppFonts.detailsLevel.getPath().equals( AppFonts.settings.getFontLevel() ) ) {
      AppFonts.detailsLevel = FontPath.parse( AppFonts.settings.getFontLevel() );
      FontLoader.load( AppFonts.detailFonts, AppFonts.detailsLevel );
    }
  }
}
