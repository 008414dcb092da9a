/*
 * Supplies a folder name looked up in the localized message catalog.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;

public class DefaultFolderType extends AbstractEntry
{
   public String getFolderName()
   {
      return CMsg.getMessage("common.folder.name");
   }
}
