package unnamed;

import com.fensalix.bfolders.base.BaseController;

public class RegisterAction extends AbstractOperation {

	public RegisterAction() {
	}

	@Override
	public void execute( ValueHolder2 holder ) {
		BaseController.getInstance().runLater(new RegisterTask( this ));
	}

}
