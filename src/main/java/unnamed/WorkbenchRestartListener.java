package unnamed;

import com.fensalix.bfolders.base.Listener2;

import org.eclipse.ui.PlatformUI;

class WorkbenchRestartListener implements Listener2 {
    final PreferenceChangeListener owner;

    WorkbenchRestartListener(PreferenceChangeListener listener) {
        owner = listener;
    }

    @Override
    public void accept(Object object) {
        PlatformUI.getWorkbench().restart();
    }
}
