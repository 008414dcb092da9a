/*
 * Create-new handler whose item type is a plain folder.
 */
package unnamed;

public class NewFolderHandler extends AbstractCreateNewItemHandler {
   @Override
   public String getItemType() {
      return "jla:Folder";
   }
}
