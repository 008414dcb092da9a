package unnamed;

import com.fensalix.bfolders.base.BaseController;

public class OpenWindowAction2 extends AbstractOperation {
	public OpenWindowAction2() {
	}

	@Override
	public void execute(ValueHolder2 holder2) {
		BaseController.getInstance().runLater(new IncreaseSizeRunnable(this));
	}
}
