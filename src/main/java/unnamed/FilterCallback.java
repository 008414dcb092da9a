package unnamed;

class FilterCallback implements com.fensalix.bfolders.base.Listener2 {
    final ConvertToTaskHandler owner;
    private final SelectionState selection;
    FilterCallback(ConvertToTaskHandler owner, SelectionState selection) {
        this.owner = owner;
        this.selection = selection;
    }

    @Override
    public void accept(Object enabled) {

        ConvertNotesToTaskOperation convertOperation = new ConvertNotesToTaskOperation(selection);
        owner.controller.openDocument(convertOperation, null);
    }

}
