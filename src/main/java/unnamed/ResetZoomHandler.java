/*
 * Handles the command by queuing a DefaultSizeRunnable, built with this handler, on the base
 * controller to run later.
 */
package unnamed;

public class ResetZoomHandler extends AbstractZoomHandler {

  @Override
  public void execute(ExecutionTrigger oh) {
    com.fensalix.bfolders.base.BaseController.getInstance().runLater(new DefaultSizeRunnable(this));
  }

}
