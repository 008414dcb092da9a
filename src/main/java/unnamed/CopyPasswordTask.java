/*
 * Runnable that hands the owning credential task's password to the workbench controller's copy
 * action.
 */
package unnamed;

class CopyPasswordTask implements Runnable {
  final CredentialActionTask owner;

  CopyPasswordTask( CredentialActionTask owner ) {
    this.owner = owner;
  }

  @Override
  public void run() {
    WorkbenchController.getInstance4().copyValue( owner.password );
  }
}
