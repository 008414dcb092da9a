package com.fensalix.bfolders.eclipse.view;

import com.fensalix.db.Transaction;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchPartSite;

import unnamed.ContainerNode;
import unnamed.Event2;
import unnamed.FocusTrackingPanel;
import unnamed.ItemListener;
import unnamed.SelectionState;
import unnamed.TransactionCallback;
import unnamed.WorkbenchController;

/**
 * The details pane: shows the fields of the single selected item, read or edited.
 */
public class ItemDetailsComposite extends Composite {

	private IWorkbenchPartSite site;
	private Menu contextMenu;
	private FocusTrackingPanel panel;

	private ItemListener navigatorListener = new ItemListener() {
		public void onItem(final Event2 event) {
			if (event.isSelectionChanged() || event.isEditModeChanged() || event.isFolderChanged()
					|| event.isDataViewChanged()) {
				WorkbenchController.getInstance().scheduleRender(new TransactionCallback() {
					public void process(Transaction tx) {
						showItem(event.getState(), tx);
					}
				});
			}
		}
	};

	public ItemDetailsComposite(Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());
		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				WorkbenchController.getInstance().getContext().removeListener(navigatorListener);
			}
		});
	}

	public void attachSite(IWorkbenchPartSite site) {
		this.site = site;
		MenuManager menuManager = new MenuManager("");
		site.registerContextMenu("com.fensalix.bfolders.itemDetails", menuManager, null);
		menuManager.add(new GroupMarker("additions"));
		contextMenu = menuManager.createContextMenu(this);
		WorkbenchController.getInstance().getContext().addListener(navigatorListener);
	}

	final void showItem(SelectionState state, Transaction tx) {
		if (isDisposed())
			return;
		if (panel != null) {
			panel.dispose();
			panel = null;
		}
		Object item = state == null ? null : state.getSingleSelection();
		if (item != null && !(item instanceof ContainerNode) && tx != null) {
			panel = new FocusTrackingPanel(this, contextMenu, site);
			panel.bind(item, state, tx);
		}
		layout(true, true);
	}

}
