/*
 * Keeps a checked flag shown on UI elements. The constructor binds the source from
 * createCheckSource to a CheckedStateListener in the shared property cache under "checked",
 * updateElement passes the flag to the sink, and dispose releases that binding.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.StoreBinding;

public abstract class CheckboxCommand extends ActionBase implements LabelledAction {
	private final static String CHECKED_KEY = "checked";
	private StoreBinding checkedBinding; 
	
	String label;
	boolean checked;

	public CheckboxCommand(String label) {
		super();
		this.label = label;
		EnablementPolicy item = createCheckSource();
		CheckedStateListener listener = new CheckedStateListener( this);
		checkedBinding = BaseController.getInstance().getPropertyCache().bind(item, 
				listener, CHECKED_KEY);
	}

	/**
	 * Called from the superclass constructor, before any subclass field initializers run, so
	 * implementations must not rely on their own fields.
	 */
	protected abstract EnablementPolicy createCheckSource();

	@Override
	public void dispose() {
		BaseController.getInstance().getPropertyCache().unbind(checkedBinding);
		super.dispose();
	}
	
	@Override
	public void updateElement(ElementStateSink sink) {
		sink.setChecked( checked);
	}

}
