package unnamed;

public class ContactListType extends AbstractCreateNewItemHandler {

    @Override
    public String getItemType() {
        return "jla:ContactList";
    }
}
