/*
 * Runnable that hands the owning credential task's username to the workbench controller's copy
 * action.
 */
package unnamed;

class CopyUsernameTask implements Runnable {
  final CredentialActionTask owner;

  CopyUsernameTask( CredentialActionTask owner ) {
    this.owner = owner;
  }

  @Override
  public void run() {
    WorkbenchController.getInstance4().copyValue( owner.username );
  }
}
