/*
 * Runnable that makes the owning delete job run its delete confirmation.
 */
package unnamed;

class InvokeOwnerTask implements Runnable {
  final DeleteItemsJob owner;

  InvokeOwnerTask( DeleteItemsJob owner ) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.confirmDelete();
  }
}
