package unnamed;

import com.fensalix.bfolders.base.ChangeListener2;
import com.fensalix.bfolders.base.FontPath;

class FolderPathSyncListener implements ChangeListener2 {

  @Override
  public void onChanged() {
    if( !AppFonts.detailsLevel.getPath().equals( AppFonts.settings.getFontLevel() ) ) {
      AppFonts.detailsLevel = FontPath.parse( AppFonts.settings.getFontLevel() );
      FontLoader.load( AppFonts.detailFonts, AppFonts.detailsLevel );
    }
  }
}
