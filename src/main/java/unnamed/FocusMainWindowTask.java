/*
 * Runnable that asks the workbench controller to activate the application window.
 */
package unnamed;

class FocusMainWindowTask implements Runnable {
  final CredentialActionTask owner;

  FocusMainWindowTask( CredentialActionTask owner ) {
    this.owner = owner;
  }

  @Override
  public void run() {
    WorkbenchController.getInstance4().activateWindow();
  }
}
