package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.bfolders.eclipse.utils.UiUtils;
import com.fensalix.db.DatabaseListenerAdapter;
import com.fensalix.db.IDatabaseListener;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.ItemIterator;
import com.fensalix.db.PropertyChangedEvent;
import com.fensalix.db.Transaction;
import com.fensalix.db.TransactionEvent;
import com.fensalix.db.exceptions.DataException;

import java.lang.reflect.InvocationTargetException;
import java.util.EventObject;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.swt.IFocusService;

import unnamed.AbstractJob;
import unnamed.ElementKind;
import unnamed.LocationChangeEvent;
import unnamed.ContainerNodeListener;
import unnamed.Colors;
import unnamed.ItemHandler;
import unnamed.LocationChangeListener;
import unnamed.FolderItemType;
import unnamed.Messages;
import unnamed.NewItemMenuFactory;
import unnamed.NullProgressMonitor;
import unnamed.SelectionState;
import unnamed.ServiceLookup;
import unnamed.SetCurrentFolderJob;
import unnamed.SetFolderCollapsedJob;
import unnamed.SignalFlag;
import unnamed.TaskItemType;
import unnamed.TransactionCallback;
import unnamed.TransactionRunner;
import unnamed.TransactionTask;
import unnamed.WorkbenchController;

/**
 * Folder Tree
 */
public class FolderTreeComposite extends Composite {

	private Tree tree = null;
	DropDirection dropDirection;
	TreeViewer viewer;
	/**
	 * Set while the tree is changed from code, so the expand and collapse listener does not write
	 * those changes back as SetFolderCollapsedJobs. Every setter clears it in a finally block, so
	 * an exception cannot leave listener writes switched off.
	 */
	boolean refreshing;
	
	private DragSource dragSource;
	private DropTarget dropTarget; 
	
	private IDatabaseListener databaseListener = new DatabaseListenerAdapter() {

		SignalFlag flag = new SignalFlag();
		// A concurrent queue, because propertyChanged adds to it from whichever thread fires the
		// event, while writeLockUnlocked drains it.
		Queue<Object> pendingItems = new ConcurrentLinkedQueue<Object>(); 

		@Override
		public void structureChanged(TransactionEvent event) {
			// Display.getCurrent() is non-null only on a thread that owns a Display, so the tree
			// refreshes at once only on the UI thread while logged in. Any other case raises the
			// flag and waits for writeLockUnlocked.
			if(BaseController.getInstance().isLoggedIn() && Display.getCurrent() != null) {
				refreshTree();
			} else {
				flag.signal();
			}
		}

		@Override
		public void syncSessionStarted(boolean full) {
			flag.signal();
		}

		@Override
		public void propertyChanged(PropertyChangedEvent event) {
			if ("jla:sb".equals(event.propertyName)) {				
				flag.signal();
			} else if ( "jla:cl".equals(event.propertyName)) {
				pendingItems.add(event.item);
			} else if (TaskItemType.isStatusProperty(event.propertyName)) {
				flag.signal();
			} else if(Display.getCurrent() != null)  {
				SelectionState state = WorkbenchController.getInstance().getContext().getCurrentLocation();								
				if (state != null && state.isEditing()) {
					refreshInBackground(state);					
				} else {
					flag.signal(); // an undo puts an old title back
				}
			}
		}

		@Override
		public void transactionRolledBack() {
			flag.signal(); // a cancelled edit puts the old titles back
		}
		
		public void writeLockUnlocked() {
			// Refreshes only when consume() reports a pending signal. Signals raised during a
			// transaction therefore collapse into at most one refresh per unlock.
			if (flag.consume()) {
				WorkbenchController.getInstance().enqueueUi(new Runnable(){
					public void run() {
						refreshTree();
					}});
			}
			
			// update the expanded state of items whose collapse flag changed
			Object item;			
			while((item = pendingItems.poll()) != null) {
				scheduleExpandState(item);
			}
			
			// reload the tree if the UI got blocked by a transaction
			WorkbenchController.getInstance().enqueueUi(new Runnable(){
				public void run() {
					reloadIfNeeded();
				}
			});			
		} 
	};
	
	private LocationChangeListener folderListener = new LocationChangeListener() {
		public void onLocationChanged(final LocationChangeEvent event) {
			if(event.isInputChanged()) {
				setInputLater(event.getState());
			} else if (event.getJobClass() != SetCurrentFolderJob.class) {
				WorkbenchController.getInstance().scheduleRender(new TransactionCallback(){

					public void process(Transaction tx) {
						selectElement(event.getState().getFolder(), tx);						
					}});							
			}
		}
	};

	ContainerNodeListener modelListener = new ContainerNodeListener() {
		public void handleChanged(EventObject event) {
			try {
				// Only a virtual root that would accept the changed item is refreshed and fully
				// expanded. A change to any other root is ignored here.
				if( getContentRoot() != null &&
						getContentRoot().isVirtual() &&
						getContentRoot().canAdd(event.getSource(), null)) {
					refreshTree();
					viewer.expandAll();
				}
			} catch (DataException e) {
				WorkbenchController.getInstance().reportError(e);
			}		
		}
		public void handleRemoved(final EventObject event) {
			WorkbenchController.getInstance().scheduleRender(new TransactionCallback(){

				public void process(Transaction tx) {
					updateElement(event.getSource(), tx);						
				}});		
		}
	};
			
	private void updateElement(Object item, Transaction tx) {
		// Does nothing before the input is set or when the item or transaction is missing.
		if(getContentRoot() != null && item != null && tx != null) {				
			Element element = ((ElementAdapterService) serviceLocator.getService(ElementAdapterService.class))
					.createElement(item, getContentRoot(), tx);
			viewer.update(element, null);
		}
	}
		
	protected void refreshInBackground(SelectionState state) {		
		try {
			Op op = new Op(state);
			op.run(new NullProgressMonitor());
			viewer.update(op.element, null);
		} catch (InvocationTargetException e) {
			WorkbenchController.getInstance().reportError(e);
		} catch (InterruptedException e) {
			WorkbenchController.getInstance().reportError(e);			
		}		
	}

	final void refreshTree() {
		// Events queued before disposal can still arrive, so a disposed viewer is left alone.
		if(isDisposed()) {
			return;
		}
		refreshing = true;
		try {
			viewer.refresh();
		} finally {
			refreshing = false;
		}
	}
		
	final void setInputLater(final SelectionState state) {
		WorkbenchController.getInstance().scheduleRender(new TransactionCallback(){

			public void process(Transaction tx) {
				// The render callback may supply a null transaction, and the location may be null.
				// In both cases the input is left unchanged.
				if(tx != null && state != null) {
					setInput(state, tx);
				}				
			}});
		
	}

	private void setInput(SelectionState state, Transaction tx) {
		if(isDisposed()) {
			return;
		}
		refreshing = true;
		try {			
			viewer.setInput(state.getDataView());
			// Drag and drop is offered only in the FOLDERS view and is removed for every other
			// view.
			if(state.getDataView() == ElementKind.FOLDERS) {
				addDragDrop();
			} else {
				removeDragDrop();				
			}
		} finally {
			refreshing = false;
		}
		// Runs after refreshing is cleared, because expandTree and selectElement set and clear the
		// flag themselves.
		expandTree(state, tx);
		
		selectElement(state.getFolder(), tx);					
	}

	private void expandTree(SelectionState state, Transaction tx) {
		refreshing = true;
		try {
			if(state.getDataView() == ElementKind.FOLDERS) {
				expandRecursively(state.getDataView().getRoot(tx), state, tx);
			} else {
				viewer.expandAll();
			}
		} finally {
			refreshing = false;
		}
	}
		
	/**
	 * Walks only container children, depth first, so the recursion depth equals the folder nesting
	 * depth. A DataException ends the walk of that folder's remaining children and is reported.
	 */
	private void expandRecursively(Object item, SelectionState state, Transaction tx) {
		try {
			updateExpandedState(tx, item);
			ItemIterator items = tx.getItems(item);
			while(items.hasNext()) {
				Object child = items.nextItem();
				if(state.getDataView().isContainer(child, tx)) {	
					expandRecursively(child, state, tx);
				}
			}			
		} catch (DataException e) {
			WorkbenchController.getInstance().reportError(e);
		}						
	}

	private void updateExpandedState(Transaction tx, Object item) {		
		boolean expanded = !FolderItemType.isCollapsed(tx, item);
		Element element = ((ElementAdapterService) serviceLocator.getService(ElementAdapterService.class))
				.createElement(item, getContentRoot(), tx);
		// Sets the state only when it differs, so unchanged folders fire no expansion events.
		if (viewer.getExpandedState(element) != expanded) {
			viewer.setExpandedState(element, expanded);					
		}
	}

	private void removeDragDrop() {
		// dragSource and dropTarget are always created and disposed together, so checking one
		// covers both.
		if(dragSource == null) {
			return; //not dnd enabled
		}
		dragSource.dispose();
		dragSource = null;
		dropTarget.dispose();
		dropTarget = null;
	}

	private void addDragDrop() {
		// Makes repeated calls from setInput harmless when the view stays in FOLDERS.
		if(dragSource != null) {
			return; //already dnd enabled
		}		    
	    Transfer[] types = new Transfer[] {TextTransfer.getInstance()};
	    int operations = DND.DROP_MOVE;    		    		    
	    dragSource = new DragSource(viewer.getTree(), operations);
	    dragSource.setTransfer(types);
	    dragSource.addDragListener(new DragSourceListener() {
		
			public void dragStart(final DragSourceEvent event) {
				SafeRunner.run(new SafeRunnable() {					
					public void run() {
						TransactionRunner.runInReadTransaction(new TransactionTask() {
							public void run(Transaction tx) {
								SelectionState state = WorkbenchController.getInstance().getContext().getCurrentLocation();								
								// the folder under the pointer: the tree's selection reaches the location later
								TreeItem item = viewer.getTree().getItem(new Point(event.x, event.y));
								Object folder = item == null ? null : ((Element)item.getData()).getSource();
								// A press on empty space or on the root folder cancels the drag,
								// so the root can never be dragged.
								if(folder == null || folder == state.getDataView().getRoot(tx)) {
									event.doit = false;
								} else {
									event.doit = true;
									// The dragged folder travels through the selection model, not
									// through the transfer data.
									WorkbenchController.getInstance().getSelectionModel().setValues(new Object[] {folder}, true);									
								}
							}
						}, false);
					}
				});								
			}
			
			public void dragSetData(DragSourceEvent event) {			
				// The transfer carries only this fixed marker text. Which folder is dragged was
				// set in dragStart.
				event.data = "B-Folders";
			}
			
	        public void dragFinished(DragSourceEvent event) {
	        	//do nothing
		    }
		});
	    dropTarget = new DropTarget(viewer.getTree(), operations);
	    dropTarget.setTransfer(types);
	    dropTarget.addDropListener(new FolderTreeDropListener(this));
	}

	/**
	 * Must run once after the constructor and before the tree is used. It installs the content
	 * provider that getContentRoot casts, and it registers the three listeners that
	 * unregisterListeners removes on dispose.
	 */
	void initialize(IWorkbenchPartSite site, ServiceLookup serviceLocator) {
		this.site = site;
		this.serviceLocator = serviceLocator;
        UiUtils.enableTreeTooltip(tree);
        IFocusService focusService = (IFocusService)site.getService(IFocusService.class);
        focusService.addFocusTracker(tree,"com.fensalix.bfolders.eclipse.context.control.folderTree");

        viewer.setContentProvider(new FolderTreeContentProvider(this.serviceLocator));
		viewer.setLabelProvider(new FancyElementLabelProvider(tree));
		viewer.setUseHashlookup(true);
		viewer.addSelectionChangedListener(new FolderTreeSelectionListener(this));
		viewer.addOpenListener(new FolderTreeOpenListener(this));
		viewer.addTreeListener(new ITreeViewerListener() {			
			public void treeCollapsed(TreeExpansionEvent event) {
				// Expansion changes made by the user are stored as the folder's collapsed flag.
				// Changes made while refreshing is set came from the stored flag or from
				// selection, so storing them again is skipped.
				if(!refreshing) {
					Object item = ((Element)event.getElement()).getSource();
					new SetFolderCollapsedJob(item, true, WorkbenchController.getInstance()).scheduleNow();
				}				
			}			
			public void treeExpanded(TreeExpansionEvent event) {
				if(!refreshing) {
					Object item = ((Element)event.getElement()).getSource();
					new SetFolderCollapsedJob(item, false, WorkbenchController.getInstance()).scheduleNow();
				}							
			}
		});
		WorkbenchController.getInstance().getContext().addListener(folderListener);
		WorkbenchController.getDatabase().addListener(databaseListener);
		WorkbenchController.getInstance().getActionSet().addListener(modelListener);
		createContextMenu(site);
		applyColors();
		// Runs last, so the listeners registered above are already in place when the scheduled
		// input arrives.
		loadCurrentInput();
	}

	private void loadCurrentInput() {
		SelectionState state = WorkbenchController.getInstance().getContext().getCurrentLocation();
		if(state != null) {
			setInputLater(state);
		}
	}

	private void createContextMenu(final IWorkbenchPartSite site) {
		MenuManager contextMenu = new MenuManager("");
        site.registerContextMenu("com.fensalix.bfolders.folderTree", contextMenu, null);
        contextMenu.add(new GroupMarker("specific"));
        contextMenu.add(new MenuManager(String.format("&%s", Messages.getMessage("cmd.newItem.label")), "newID"));            
    	contextMenu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				final IMenuManager newItemMenu = (IMenuManager)manager.find("newID");
				// The New Item submenu is rebuilt on every show, so its entries follow the current
				// site state.
				newItemMenu.removeAll();
		        for (ContributionItem item : (List<ContributionItem>) NewItemMenuFactory.createMenuItems(site)) {
		        	newItemMenu.add(item);
		        }			
	            manager.update();					
			}			
        });
    	contextMenu.add(new GroupMarker("standard"));
        contextMenu.add(new GroupMarker("additions"));  	 
		Menu menu = contextMenu.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
	}
	
	protected void unregisterListeners() {
		WorkbenchController.getInstance().getActionSet().removeListener(modelListener);
		WorkbenchController.getInstance().getContext().removeListener(folderListener);
		WorkbenchController.getDatabase().removeListener(databaseListener);
	}

	private IWorkbenchPartSite site;
	ServiceLookup serviceLocator;
	
	public FolderTreeComposite(Composite parent, int style) {
		super(parent, style);
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.verticalSpacing = 0;
		
		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				unregisterListeners();
			}
		});
				
		setLayoutData(new GridData(GridData.FILL_BOTH));
		setLayout(gridLayout);
				
		Composite col3 = new Composite(this, SWT.NONE);
		col3.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		TreeColumnLayout layout = new TreeColumnLayout();
		col3.setLayout(layout);
		
		viewer = new TreeViewer(col3, SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.NO_SCROLL);		
		tree = viewer.getTree();
		tree.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		TreeColumn column = new TreeColumn(tree, SWT.LEFT);
		TreeColumn countColumn = new TreeColumn(tree, SWT.RIGHT);
	
		
		// Spare width is split 999 to 1. For example, 1000 spare pixels give 999 to the name
		// column and 1 to the count column. The name column keeps at least 20 pixels.
		layout.setColumnData(column, new ColumnWeightData(999, 20, false));
		layout.setColumnData(countColumn, new ColumnWeightData(1, 0, false));
			
	}

	private class Op extends AbstractJob {
		
		Element element;
		private final SelectionState state;

		public Op(SelectionState state) {
			this.state= state;
		}

		@Override
		protected void runInTransaction(Transaction tx, IProgressMonitor monitor) {
			ElementAdapterService adapter = (ElementAdapterService) serviceLocator.getService(ElementAdapterService.class);
			// The element is built against the current data view and is read by
			// refreshInBackground after run.
			element = adapter.createElement(state.getSingleSelection(), state.getDataView(), tx);					
		}			
	}

	@Override
	public boolean setFocus() {
		 //return true if the viewer got proper focus, otherwise return false
		return !tree.isDisposed() && tree.setFocus();
	}

	private void scheduleExpandState(final Object item) {
		WorkbenchController.getInstance().scheduleRender(new TransactionCallback(){

			public void process(Transaction tx) {
				refreshing = true;
				try {
					updateExpandedState(tx, item);
				} finally {
					refreshing = false;
				}
			}});					
	}
		
	protected void applyColors() {
		setBackground(Colors.getBackground());
		tree.setBackground(Colors.getTreeBackground());
	}

	protected void selectElement(final Object item, final Transaction tx) {
		if(isDisposed()) {
			return;
		}
		IStructuredSelection ss = (IStructuredSelection) viewer.getSelection();
		Element node = (Element) ss.getFirstElement();
		
		Object newSelected = node == null ? null : node.getSource();

		// Items are compared by identity. An unchanged selection is not set again, which avoids
		// re-firing selection events and scrolling.
		if (newSelected != item) {
			refreshing = true;
			try {
				final ElementAdapterService adapter = (ElementAdapterService) serviceLocator.getService(ElementAdapterService.class);
				// A null item clears the selection.
				StructuredSelection selection = item == null ? new StructuredSelection() : 
					new StructuredSelection(adapter.createElement(item, getContentRoot(), tx));
				viewer.setSelection(selection, true);
			} finally {
				refreshing = false;
			}
		}
	}

	Tree getTree() {
		return tree;
	}
	
	public static IAction[] getTestActions() {
		return new IAction[] {new Action(FolderTreeComposite.class.getSimpleName() + " testSyncUIRecovering") {
			public void run() {
				WorkbenchController.getInstance().getMainView().getThreePane().getTestSupport().testSyncUiRecovering();
			}
		}, new Action(FolderTreeComposite.class.getSimpleName() + " testAsyncUIRecovering") {
			public void run() {
				WorkbenchController.getInstance().getMainView().getThreePane().getTestSupport().testAsyncUiRecovering();
			}
		}};
	}

	/**
	 * The input and the describer cache are cleared before the new input is scheduled, so the
	 * labels are rebuilt from fresh data.
	 */
	protected void resetInput() {
		viewer.setInput(null);
		ItemDescriber.resetCache();
		setInputLater(WorkbenchController.getInstance().getContext().getCurrentLocation());
	}
	
	protected void refreshAll() {
		ItemDescriber.resetCache();
		refreshTree();
	}

	protected ItemHandler getContentRoot() {
		return ((FolderTreeContentProvider)viewer.getContentProvider()).getModel();
	}
	
	final void reloadIfNeeded() {
		// Resets the input only when the viewer had to be recovered after a transaction blocked
		// the UI.
		if(UiUtils.recoverUiFromTxBlocking(viewer)) {
			setInputLater(WorkbenchController.getInstance().getContext().getCurrentLocation());
		}
	}

}
