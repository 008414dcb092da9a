package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.StoreBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * Root of the command handlers: a platform-neutral action whose enabled
 * state follows the filter policy it creates (bound to the "enabled" property).
 */
public abstract class ActionBase {

	private static final String ENABLED_KEY = "enabled";

	protected WorkbenchController controller = WorkbenchController.getInstance();

	private List listeners = new ArrayList();
	private boolean enabled = true;
	private StoreBinding enabledBinding;

	public ActionBase() {
		// Called from the constructor before subclass fields are set; an override must not use
		// them.
		EnablementPolicy policy = createEnabledFilter();
		if (policy != null) {
			// dispose unbinds this again.
			enabledBinding = BaseController.getInstance().getPropertyCache().bind(policy,
					new EnabledChangeListener(this), ENABLED_KEY);
		}
	}

	// The policy that decides when the action is enabled; null means always enabled.
	protected EnablementPolicy createEnabledFilter() {
		return null;
	}

	public void execute(ExecutionTrigger value) {
	}

	// Runs the action (called by the command framework).
	public void run(ExecutionTrigger value) throws ActionException {
		// Only forwards; subclasses override execute.
		execute(value);
	}

	public boolean isActive() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		// Listeners hear only real changes.
		if (this.enabled == enabled)
			return;
		this.enabled = enabled;
		fireChanged();
	}

	// Re-computes the enabled state; the bound policy does it by itself.
	public void updateState() {
	}

	public void addListener(ItemCallback listener) {
		listeners.add(listener);
	}

	public void removeListener(ItemCallback listener) {
		listeners.remove(listener);
	}

	protected void fireChanged() {
		ValueHolder holder = new ValueHolder(this);
		// Iterates a copy so a listener may add or remove listeners while being called.
		for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();) {
			((ItemCallback) i.next()).onItem(holder);
		}
	}

	public void dispose() {
		if (enabledBinding != null) {
			BaseController.getInstance().getPropertyCache().unbind(enabledBinding);
			enabledBinding = null;
		}
		listeners.clear();
	}
}
