package unnamed;

public interface ItemStatus extends FolderOperations
{
   boolean isEditable();

   boolean isVisible();
}
