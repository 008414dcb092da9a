/*
 * A create-new-item handler whose item type is always "jla:TaskContext".
 */
package unnamed;

public class NewTaskContextHandler extends AbstractCreateNewItemHandler {

    @Override
    public String getItemType() {
        return "jla:TaskContext";
    }
}
