package unnamed;

class OpenPrimaryTask implements Runnable {
  final CredentialActionTask owner;

  OpenPrimaryTask( CredentialActionTask owner ) {
    this.owner = owner;
  }

  @Override
  public void run() {
    WorkbenchController.getInstance4().copyValue( owner.username );
  }
}
