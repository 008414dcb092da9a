/*
 * Queues an IncreaseSizeRunnable for this handler to run later through the base controller.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;

public class ZoomInHandler extends AbstractZoomHandler {
	public ZoomInHandler() {
	}

	@Override
	public void execute(ExecutionTrigger holder2) {
		BaseController.getInstance().runLater(new IncreaseSizeRunnable(this));
	}
}
