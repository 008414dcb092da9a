package unnamed;

import com.fensalix.bfolders.base.ChangeListener2;
import com.fensalix.bfolders.base.FontPath;

class FontSettingsListener implements ChangeListener2 {

  @Override
  public void onChanged() {
    if( !AppFonts.detailsLevel.getPath().equals( AppFonts.settings.getPath() ) ) {
      AppFonts.detailsLevel = FontPath.parse( AppFonts.settings.getPath() );
      FontLoader.load( AppFonts.detailFonts, AppFonts.detailsLevel );
    }
  }
}
