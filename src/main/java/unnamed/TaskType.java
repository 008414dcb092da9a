package unnamed;

public class TaskType extends AbstractCreateNewItemHandler {

   @Override
   public String getItemType() {
      return "jla:Task";
   }

}
