package unnamed;

class InvokeOwnerTask implements Runnable {
  final DeleteItemsAction owner;

  InvokeOwnerTask( DeleteItemsAction owner ) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.confirmDelete();
  }
}
