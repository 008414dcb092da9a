/*
 * Rebuilds the details panel for the current single selection whenever it may have changed: on
 * selection, edit mode, folder or data view changes; on sync end, template choice and writes to
 * the item shown read-only; and on settings changes. Every path goes through scheduleRender, so
 * showItem gets a transaction. attachSite must be called once after construction; it registers the
 * context menu and the three listeners that the dispose listener removes.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.base.SettingsListener;
import com.fensalix.db.DatabaseListenerAdapter;
import com.fensalix.db.IDatabaseListener;
import com.fensalix.db.PropertyChangedEvent;
import com.fensalix.db.Transaction;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchPartSite;

import unnamed.AppSettings;
import unnamed.CardItemType;
import unnamed.ContainerNode;
import unnamed.LocationChangeEvent;
import unnamed.FocusTrackingPanel;
import unnamed.LocationChangeListener;
import unnamed.SelectionState;
import unnamed.TransactionCallback;
import unnamed.WorkbenchController;

/**
 * The details pane: shows the fields of the single selected item, read or edited.
 */
public class ItemDetailsComposite extends Composite {

	private IWorkbenchPartSite site;
	private Menu contextMenu;
	private MenuManager menuManager;
	private FocusTrackingPanel panel;
	// long forms scroll
	private ScrolledComposite scroller;

	private LocationChangeListener navigatorListener = new LocationChangeListener() {
		public void onLocationChanged(final LocationChangeEvent event) {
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

	// a sync changes items without moving the location: show the item again
	private IDatabaseListener databaseListener = new DatabaseListenerAdapter() {
		// Set while the item shown is written and cleared in writeLockUnlocked, so several changes
		// under one lock cause a single render after the lock is released.
		boolean shownItemChanged;

		// choosing a card's template copies the template's fields into the card: show them
		public void propertyChanged(PropertyChangedEvent e) {
			if (CardItemType.TEMPLATE_PROPERTY.equals(e.propertyName)) {
				// Reuses the sync-end path to schedule a render of the current location.
				syncSessionFinished();
			}
			// a command (toggle, schedule) changed the item shown read-only: show it again once written
			SelectionState state = WorkbenchController.getInstance().getContext().getCurrentLocation();
			// Compared by identity, so only the very object selected counts; changes while the
			// item is being edited trigger no render.
			if (state != null && !state.isEditing() && e.item == state.getSingleSelection()) {
				shownItemChanged = true;
			}
		}

		public void writeLockUnlocked() {
			if (shownItemChanged) {
				shownItemChanged = false;
				syncSessionFinished();
			}
		}

		public void syncSessionFinished() {
			WorkbenchController.getInstance().scheduleRender(new TransactionCallback() {
				public void process(Transaction tx) {
					showItem(WorkbenchController.getInstance().getContext().getCurrentLocation(), tx);
				}
			});
		}
	};

	// a zoom changes the settings and the fonts of the item shown read-only: show it again
	private SettingsListener settingsListener = new SettingsListener() {
		public void onChanged() {
			WorkbenchController.getInstance().scheduleRender(new TransactionCallback() {
				public void process(Transaction tx) {
					SelectionState state = WorkbenchController.getInstance().getContext().getCurrentLocation();
					if (state != null && !state.isEditing())
						showItem(state, tx);
				}
			});
		}
	};

	public ItemDetailsComposite(Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());
		// Vertical scrolling only; expanding both ways lets the panel fill the width, and the
		// minimum height set in showItem decides when the scrollbar appears.
		scroller = new ScrolledComposite(this, SWT.V_SCROLL);
		scroller.setExpandHorizontal(true);
		scroller.setExpandVertical(true);
		// Removes the listeners attachSite added, so the controller, database and settings no
		// longer call into a disposed widget.
		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				WorkbenchController.getInstance().getContext().removeListener(navigatorListener);
				WorkbenchController.getDatabase().removeListener(databaseListener);
				AppSettings.getInstance2().removeListener(settingsListener);
			}
		});
	}

	public void attachSite(IWorkbenchPartSite site) {
		this.site = site;
		menuManager = new MenuManager("");
		// Registering under this id lets contributions fill the menu's "additions" group.
		site.registerContextMenu("com.fensalix.bfolders.itemDetails", menuManager, null);
		menuManager.add(new GroupMarker("additions"));
		contextMenu = menuManager.createContextMenu(this);
		WorkbenchController.getInstance().getContext().addListener(navigatorListener);
		WorkbenchController.getDatabase().addListener(databaseListener);
		AppSettings.getInstance2().addListener(settingsListener);
	}

	final void showItem(SelectionState state, Transaction tx) {
		if (isDisposed())
			return;
		// The old panel is detached from the scroller before it is disposed, so the scroller never
		// holds disposed content.
		if (panel != null) {
			scroller.setContent(null);
			panel.dispose();
			panel = null;
		}
		Object item = state == null ? null : state.getSingleSelection();
		// No selection, a container node or a missing transaction leave the area empty.
		if (item != null && !(item instanceof ContainerNode) && tx != null) {
			// the edit controls dispose the menu with themselves: make it again when gone
			contextMenu = menuManager.createContextMenu(this);
			panel = new FocusTrackingPanel(scroller, contextMenu, site);
			panel.bind(item, state, tx);
			scroller.setContent(panel);
			// The minimum height is the panel's preferred height at the scroller's current width,
			// so long forms get a scrollbar instead of being squeezed.
			scroller.setMinHeight(panel.computeSize(scroller.getClientArea().width, SWT.DEFAULT).y);
		}
		// Lays out all descendants again, as the content was replaced or removed.
		layout(true, true);
	}

}
