/*
 * Command callback that hands any failure to the owning runner's controller through reportError;
 * success needs no action.
 */
package unnamed;

import com.fensalix.bfolders.base.CommandCallback;

class ErrorCallback implements CommandCallback {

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
