package unnamed;

class ConvertToTaskCallback implements com.fensalix.bfolders.base.AnswerListener {
    final UnscheduleAction owner;
    private final SelectionState selection;
    ConvertToTaskCallback(UnscheduleAction owner, SelectionState selection) {
        this.owner = owner;
        this.selection = selection;
    }

    @Override
    public void accept(Object enabled) {

        ConvertNotesToTaskOperation convertOperation = new ConvertNotesToTaskOperation(selection);
        owner.controller.openDocument(convertOperation, null);
    }

}
