package unnamed;

import com.fensalix.bfolders.base.SyncCallback2;

class ErrorCallback implements SyncCallback2 {

  final TaskRunner owner;

  ErrorCallback(TaskRunner owner) {
    this.owner = owner;
  }

  @Override
  public void onError(Throwable e) {
    owner.controller.reportError(e);
  }

  @Override
  public void onSuccess() {
  }

}
