/*
 * Create-new-item handler whose item type is jla:ContactList.
 */
package unnamed;

public class NewContactListHandler extends AbstractCreateNewItemHandler {

    @Override
    public String getItemType() {
        return "jla:ContactList";
    }
}
