package unnamed;

public class FolderItemType2 extends AbstractCreateNewItemHandler {
   @Override
   public String getItemType() {
      return "jla:Folder";
   }
}
