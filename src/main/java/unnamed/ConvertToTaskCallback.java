/*
 * Answer listener that ignores the accepted value, builds a ConvertNotesToTaskOperation from the
 * stored selection and opens it through the owning handler's controller.
 */
package unnamed;

class ConvertToTaskCallback implements com.fensalix.bfolders.base.AnswerListener {
    final ConvertToTaskHandler owner;
    private final SelectionState selection;
    ConvertToTaskCallback(ConvertToTaskHandler owner, SelectionState selection) {
        this.owner = owner;
        this.selection = selection;
    }

    @Override
    public void accept(Object enabled) {

        ConvertNotesToTaskOperation convertOperation = new ConvertNotesToTaskOperation(selection);
        owner.controller.openDocument(convertOperation, null);
    }

}
