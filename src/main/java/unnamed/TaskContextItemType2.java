package unnamed;

public class TaskContextItemType2 extends AbstractCreateNewItemHandler {

    @Override
    public String getItemType() {
        return "jla:TaskContext";
    }
}
