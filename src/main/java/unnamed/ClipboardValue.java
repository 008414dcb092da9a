/*
 * Connects the SessionTimeouts base class to the system clipboard. Values are written and read
 * through UiUtils on the current SWT display, delayed work goes to the owning
 * WorkbenchController's runDelayed, and the timeout length is read from the app settings.
 */
package unnamed;

import com.fensalix.bfolders.base.SessionTimeouts;
import com.fensalix.bfolders.base.IdleTimer;
import com.fensalix.bfolders.eclipse.utils.UiUtils;

import org.eclipse.swt.widgets.Display;

class ClipboardValue extends SessionTimeouts {
    final WorkbenchController owner;

    ClipboardValue(WorkbenchController owner, IdleTimer timer) {
        super(timer);
        this.owner = owner;
    }

    @Override
    protected void applyValue(String value) {
        // Display.getCurrent() returns null off the SWT UI thread, so these clipboard overrides
        // rely on being called from that thread.
        UiUtils.copyToClipboard(Display.getCurrent(), value);
    }

    @Override
    protected void postDelayed(Runnable runnable, int delay) {
        this.owner.runDelayed(runnable, delay);
    }

    @Override
    protected String currentValue() {
        return UiUtils.getClipboardText(Display.getCurrent());
    }

    @Override
    protected int timeoutSeconds() {
        // Read from settings on each call rather than cached in this object.
        return AppSettings.getInstance2().getClipboardTimeout();
    }

    @Override
    protected void onTimeout() {
        // Overwrite the value with a single blank once the timeout expires
        UiUtils.copyToClipboard(Display.getCurrent(), " ");
    }
}
