package unnamed;

class ExecuteOnChangeListener implements com.fensalix.bfolders.base.AnswerListener {
  final DeleteItemsAction owner;

  ExecuteOnChangeListener( DeleteItemsAction owner ) {
    this.owner = owner;
  }

  @Override
  public void accept( Object source ) {
    DeleteItemsOperation deleteItemsOperation = new DeleteItemsOperation( owner.items, true );
    owner.session.openDocument( deleteItemsOperation, null );
  }
}
