/*
 * Zoom-out command that, when executed, queues a DecreaseSizeRunnable on the base controller's
 * later-run queue.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;

public class ZoomOutHandler extends AbstractZoomHandler {

	public ZoomOutHandler() {
	}

	@Override
	public void execute( ExecutionTrigger holder ) {
		BaseController.getInstance().runLater(new DecreaseSizeRunnable( this ));
	}

}
