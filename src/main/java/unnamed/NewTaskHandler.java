package unnamed;

/**
 * Create-new-item handler whose item type is the string "jla:Task".
 */
public class NewTaskHandler extends AbstractCreateNewItemHandler {

   @Override
   public String getItemType() {
      return "jla:Task";
   }

}
