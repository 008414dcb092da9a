/*
 * Answer listener that, when accepted, opens a delete operation for only the owning job's first
 * item in that job's session.
 */
package unnamed;

class ExecuteForItemListener implements com.fensalix.bfolders.base.AnswerListener {
  final DeleteItemsJob owner;

  ExecuteForItemListener( DeleteItemsJob owner ) {
    this.owner = owner;
  }

  @Override
  public void accept( Object source ) {
    DeleteItemsOperation deleteItemsOperation = new DeleteItemsOperation( new Object[] {owner.firstItem}, true );
    owner.session.openDocument( deleteItemsOperation, null );
  }
}
