package unnamed;

public class StartupAction extends AbstractOperation {

  @Override
  public void initialize(ValueHolder2 oh) {
    com.fensalix.bfolders.base.BaseController.getInstance().runLater(new DefaultSizeRunnable(this));
  }

}
