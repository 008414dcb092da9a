/*
 * Answer listener that, when accepted, opens a delete operation for all of the owning job's items
 * in that job's session.
 */
package unnamed;

class ExecuteOnChangeListener implements com.fensalix.bfolders.base.AnswerListener {
  final DeleteItemsJob owner;

  ExecuteOnChangeListener( DeleteItemsJob owner ) {
    this.owner = owner;
  }

  @Override
  public void accept( Object source ) {
    DeleteItemsOperation deleteItemsOperation = new DeleteItemsOperation( owner.items, true );
    owner.session.openDocument( deleteItemsOperation, null );
  }
}
