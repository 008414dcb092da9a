package unnamed;

class FocusMainWindowTask implements Runnable {
  final CredentialActionTask owner;

  FocusMainWindowTask( CredentialActionTask owner ) {
    this.owner = owner;
  }

  @Override
  public void run() {
    AppWindow.getInstance4().activateWindow();
  }
}
