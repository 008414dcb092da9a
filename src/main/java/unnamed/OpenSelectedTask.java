package unnamed;

class OpenSelectedTask implements Runnable {
  final CredentialActionTask owner;

  OpenSelectedTask( CredentialActionTask owner ) {
    this.owner = owner;
  }

  @Override
  public void run() {
    WorkbenchController.getInstance4().copyValue( owner.password );
  }
}
