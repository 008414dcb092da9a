/*
 * Detail panel that fills itself with either an editing or a read-only view and registers the
 * controls that view creates with the workbench focus service under one fixed id. populate builds
 * the view and then registers its controls; refresh reactivates the view; dispose removes the
 * registrations before disposing the view and the panel.
 */
package unnamed;

import com.fensalix.db.Transaction;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.services.IServiceLocator;
import org.eclipse.ui.swt.IFocusService;

public class FocusTrackingPanel extends BindingPanel {
	
	private TabbedDetailsPanel activeView;
	private Menu contextMenu;
	private IServiceLocator serviceLocator;
	
	public FocusTrackingPanel(Composite parent, Menu contextMenu, IServiceLocator serviceLocator) {
		super(parent, SWT.NONE);
		this.contextMenu = contextMenu;
		this.serviceLocator = serviceLocator;
	}
	
	@Override
	protected void populate(SelectionState selection, Transaction t) {
		// readOnly comes from the base class; editing mode gets FieldEditorFactory and read mode
		// ReadModeRenderer, each told whether editing is allowed.
		if (!readOnly) {
			activeView = new FieldEditorFactory(this, !readOnly, contextMenu);
		} else {
			activeView = new ReadModeRenderer(this, !readOnly, contextMenu);
		}
		activeView.populate(selection, t);
		// Registration follows populate because the trackers go onto the child controls the view
		// has just created.
		registerFocusTrackers();
	}

	private void registerFocusTrackers() {
		addFocusTrackers(this, (IFocusService) serviceLocator.getService(IFocusService.class));
	}
	
	/**
	 * Walks the widget tree depth first; a StyledText is a Composite but is tracked itself, while
	 * other composites are only descended into.
	 */
	private void addFocusTrackers(Composite composite,
			IFocusService focusService) {
		for (Control control : composite.getChildren()) {
			if ((control instanceof Composite) && !(control instanceof StyledText)) {
				addFocusTrackers((Composite) control, focusService);
			} else {
				focusService.addFocusTracker(control, "com.fensalix.bfolders.eclipse.context.control.itemDetails");
			}
		}
	}
	
	private void unregisterFocusTrackers() {
		removeFocusTrackers(this, (IFocusService) serviceLocator.getService(IFocusService.class));
	}
	
	/**
	 * Mirrors the registration walk, so the same controls are removed.
	 */
	private void removeFocusTrackers(Composite composite,
			IFocusService focusService) {
		for (Control control : composite.getChildren()) {
			if ((control instanceof Composite) && !(control instanceof StyledText)) {
				removeFocusTrackers((Composite) control, focusService);
			} else {
				focusService.removeFocusTracker(control);
			}			
		}
	}
	
	@Override
	public void refresh() {
		// Depends on populate having set activeView.
		activeView.activate();
	}
	
	@Override
	public void dispose() {
		// Unregisters while the child controls still exist, before the view and the panel are
		// disposed.
		unregisterFocusTrackers();
		if (activeView != null) {
			activeView.dispose();		
		}
		super.dispose();
	}
	
	
}
