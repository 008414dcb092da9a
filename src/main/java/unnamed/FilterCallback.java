package unnamed;

class FilterCallback implements com.fensalix.bfolders.base.AnswerListener {
    final UnscheduleAction owner;
    private final SelectionState selection;
    FilterCallback(UnscheduleAction owner, SelectionState selection) {
        this.owner = owner;
        this.selection = selection;
    }

    @Override
    public void accept(Object enabled) {

        ConvertNotesToTaskOperation convertOperation = new ConvertNotesToTaskOperation(selection);
        owner.controller.openDocument(convertOperation, null);
    }

}
