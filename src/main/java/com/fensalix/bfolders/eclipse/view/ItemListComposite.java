/*
 * Shows the items of the current navigation location: a bold title label with a toolbar beside it,
 * and below them a table whose rows are elements built from the location's objects. After
 * construction, initialize must be called to wire the viewer, the toolbar contributions, drag and
 * drop, the context menu and four application listeners; onDispose removes those same listeners.
 * Work that needs a transaction is handed to tasks dispatched through WorkbenchController. The
 * shared suppressEvents flag is raised while this code itself refreshes, re-inputs or updates the
 * viewer, so the viewer's selection and double-click listeners ignore those changes.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.SettingsListener;
import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.bfolders.eclipse.Activator;
import com.fensalix.bfolders.eclipse.Application;
import com.fensalix.bfolders.eclipse.utils.UiUtils;
import com.fensalix.db.IDatabaseListener;
import com.fensalix.db.PropertyChangedEvent;
import com.fensalix.db.Transaction;
import com.fensalix.db.exceptions.DataException;

import java.util.EventObject;

import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionInfo;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.menus.AbstractContributionFactory;
import org.eclipse.ui.menus.CommandContributionItem;
import org.eclipse.ui.menus.CommandContributionItemParameter;
import org.eclipse.ui.menus.IContributionRoot;
import org.eclipse.ui.menus.IMenuService;
import org.eclipse.ui.services.IServiceLocator;
import org.eclipse.ui.swt.IFocusService;

import unnamed.AppFonts;
import unnamed.AppSettings;
import unnamed.ColorScheme;
import unnamed.Colors;
import unnamed.ContainerAdapter;
import unnamed.DefaultActionJob;
import unnamed.ElementKind;
import unnamed.ContainerNodeListener;
import unnamed.Messages;
import unnamed.SelectItemsJob;
import unnamed.SelectionState;
import unnamed.ServiceLookup;
import unnamed.TransactionCallback;
import unnamed.TransactionRunner;
import unnamed.WorkbenchController;

public class ItemListComposite extends Composite {
	/**
	 * Width in pixels of the strip at the table's left edge. A single click on a row inside it
	 * runs the default action, and hovering there shows a hand cursor. For example, a click at
	 * x=10 on a row acts, while a click at x=30 does nothing.
	 */
	private final static int ICON_AREA_WIDTH = 26;

	ItemListNavigatorListener navigatorListener = new ItemListNavigatorListener(this);

	/**
	 * Reacts to data-service events for the shown location; it does nothing while no input is set.
	 */
	ContainerNodeListener dataListener = new ContainerNodeListener() {
		public void handleChanged(EventObject event) {
			try {
				// Only a virtual view is refreshed on change, and only when the changed source
				// could be added to that view. The whole table is refreshed because the source may
				// not yet have a row.
				if (getCurrentSelection() == null || !getCurrentSelection().getDataView().isVirtual())
					return;
				if (getCurrentSelection().getDataView().canAdd(event.getSource(), null))
					refreshTable();
			} catch (DataException e) {
				WorkbenchController.getInstance4().reportError(e);
			}
		}

		public void handleRemoved(final EventObject event) {
			if (getCurrentSelection() == null)
				return;
			// If the event's source is the folder being shown, only the title needs redoing. Any
			// other source is treated as a row and updated inside a dispatched transaction.
			if (getCurrentSelection().getFolder() == event.getSource()) {
				updateTitleLater(getCurrentSelection());
			} else {
				WorkbenchController.getInstance4().dispatch(new TransactionCallback() {
					public void process(Transaction tx) {
						updateElements(new Object[] { event.getSource() }, tx);
					}
				});
			}
		}
	};

	SettingsListener changeListener = new ItemListSettingsListener(this);

	IDatabaseListener databaseListener = new ItemListDatabaseListener(this);

	/**
	 * Read and written by the drop-listener side of this package; nothing in this class assigns
	 * it.
	 */
	DropDirection dropDirection;

	/**
	 * True while this class changes the viewer programmatically. It is reset in finally blocks so
	 * an exception cannot leave listeners muted.
	 */
	boolean suppressEvents;

	ToolBarManager toolBarManager;
	MenuManager contextMenu;

	private CExLabel titleLabel = null;

	private ToolBar toolBar = null;

	private DragSource dragSource;

	private DropTarget dropTarget;

	TableViewer tableViewer;

	private IBaseLabelProvider labelProvider;

	private IWorkbenchPartSite site;

	private boolean hasFolderColumn;

	ServiceLookup services;

	private TableColumnLayout columnLayout;

	private TableColumn folderColumn;

	private Composite tableHolder;

	private TableColumn titleColumn;

	/**
	 * The viewer's input is the SelectionState last passed to setInput. It is null before the
	 * first input and after onClear.
	 */
	SelectionState getCurrentSelection() {
		return (SelectionState) tableViewer.getInput();
	}

	/**
	 * 
	 * @param parent
	 *            the parent
	 * @param style
	 *            the style
	 */
	public ItemListComposite(Composite parent, int style) {
		super(parent, style);
		addDisposeListener(new ItemListDisposeListener(this));
		// The grid has two columns: the title label grabs the spare width of the first, the
		// toolbar sits in the second, and createTable's holder spans both below them.
		GridData gridData = new GridData();
		gridData.heightHint = 30;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.verticalSpacing = 5;
		titleLabel = new CExLabel(this, SWT.WRAP);
		titleLabel.setFont(AppFonts.getBoldBannerFont());
		titleLabel.setLayoutData(gridData);
		titleLabel.setText("Label");
		this.setLayout(layout);
		this.setLayoutData(new GridData(GridData.FILL_BOTH));
		createToolBar();
		createTable();
	}

	/**
	 * The extra folder column is wanted when the view is the CONTAINER kind and the selected
	 * folder is not that container itself, or when the view is VIRTUAL. Every other case gets the
	 * title column only.
	 */
	private boolean needsFolderColumn(SelectionState selection, Transaction tx) {
		if (selection.getDataView() == ElementKind.CONTAINER
				&& selection.getFolder() != ((ContainerAdapter) selection
						.getDataView()).getContainer())
			return true;
		if (selection.getDataView() == ElementKind.VIRTUAL)
			return true;
		return false;
	}

	/**
	 * This method initializes table
	 * 
	 */
	private void createTable() {
		// The table lives in its own bordered holder because TableColumnLayout must be the layout
		// of the table's parent, and it splits the width between columns by weight.
		tableHolder = new Composite(this, SWT.BORDER);
		tableHolder.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 2, 1));
		columnLayout = new TableColumnLayout();
		tableHolder.setLayout(columnLayout);

		tableViewer = new TableViewer(tableHolder, SWT.MULTI | SWT.FULL_SELECTION | SWT.V_SCROLL
				| SWT.NO_SCROLL);
		tableViewer.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
		updateColumns();
	}

	/**
	 * Rebuilds the columns only when the count does not match hasFolderColumn (two columns with
	 * the folder column, one without). For example, moving from a virtual view with two columns to
	 * a plain view disposes both columns, recreates the title column alone and hides the header.
	 */
	private void updateColumns() {
		Table table = tableViewer.getTable();
		if (hasFolderColumn && table.getColumnCount() == 2)
			return;
		if (!hasFolderColumn && table.getColumnCount() == 1)
			return;

		// Redraw is turned off so the table is not painted with its columns half rebuilt.
		table.setRedraw(false);
		try {
			disposeColumns();
			// The title column is always created first, so it is column 0 and the folder column,
			// when present, is column 1.
			createTitleColumn();

			if (hasFolderColumn) {
				createFolderColumn();
				table.setHeaderVisible(true);
			} else {
				table.setHeaderVisible(false);
			}
		} finally {
			// On GTK and Cocoa the holder is laid out again, so the column layout gives the newly
			// created columns their widths before drawing resumes.
			if (Application.IS_GTK || Application.IS_COCOA) {
				tableHolder.layout();
			}
			table.setRedraw(true);
		}
	}

	private void disposeColumns() {
		if (titleColumn != null) {
			titleColumn.dispose();
			titleColumn = null;
		}
		if (folderColumn != null) {
			folderColumn.dispose();
			folderColumn = null;
		}
	}

	private void createFolderColumn() {
		Table table = tableViewer.getTable();
		folderColumn = new TableColumn(table, SWT.LEFT);
		folderColumn.setText("Folder");
		// Both columns use equal weight 9 with a minimum of 20 pixels and are not resizable, so
		// with two columns each takes half the width.
		columnLayout.setColumnData(folderColumn, new ColumnWeightData(9, 20, false));
	}

	private void createTitleColumn() {
		Table table = tableViewer.getTable();
		titleColumn = new TableColumn(table, SWT.LEFT);
		titleColumn.setText("Title");
		columnLayout.setColumnData(titleColumn, new ColumnWeightData(9, 20, false));
	}

	private void createToolBar() {
		toolBar = new ToolBar(this, SWT.FLAT);
	}

	private void createContextMenu(IWorkbenchPartSite site) {
		// Registering under the itemBrowser id lets workbench contributions fill this menu. The
		// marker order fixes where they land: specific, then the New Item submenu, then standard,
		// then additions.
		contextMenu = new MenuManager("");
		site.registerContextMenu("com.fensalix.bfolders.itemBrowser", contextMenu, null);

		GroupMarker specificGroup = new GroupMarker("specific");
		contextMenu.add(specificGroup);

		MenuManager itemMenu = new MenuManager(String.format("&%s", Messages
				.getMessage("cmd.newItem.label")), "newID");
		contextMenu.add(itemMenu);

		contextMenu.addMenuListener(new ItemListMenuListener(this, site));
		contextMenu.add(new GroupMarker("standard"));
		contextMenu.add(new GroupMarker("additions"));

		// Create menu.
		Menu menu = contextMenu.createContextMenu(tableViewer.getControl());
		tableViewer.getControl().setMenu(menu);
	}

	/**
	 * Used when a change may add or remove rows, so a per-row update would not be enough.
	 */
	final void refreshTable() {
		if (isDisposed())
			return;
		suppressEvents = true;
		try {
			tableViewer.refresh();
		} finally {
			suppressEvents = false;
		}
	}

	/**
	 * Re-renders existing rows for the given source objects. Each object is wrapped again as an
	 * element of the current data view, so the viewer can find the matching row. Placeholder
	 * objects are skipped. Without an input or a transaction nothing happens.
	 */
	private void updateElements(Object[] objects, Transaction tx) {

		if (isDisposed())
			return;

		final SelectionState selection = getCurrentSelection();
		if (selection == null || tx == null)
			return;

		final ElementAdapterService erv = (ElementAdapterService)services.getService(ElementAdapterService.class);

		suppressEvents = true;
		try {
			for (Object object : objects) {
				if (ItemDescriber.isPlaceholder(object))
					continue;
				Element el = erv.createElement(object, selection.getDataView(), tx);
				tableViewer.update(el, null);
			}
		} finally {
			suppressEvents = false;
		}
	}

	/**
	 * INHERIT_DEFAULT lets children that do not set their own background take this composite's
	 * background.
	 */
	final void applyColors() {
		this.setBackground(Colors.getBackground());
		this.setBackgroundMode(SWT.INHERIT_DEFAULT);
		titleLabel.setForeground(ColorScheme.defaultForeground());
		toolBar.setBackground(Colors.getBackground());
		tableViewer.getTable().setBackground(Colors.getBackground());
	}

	final void refreshSelection() {
		setInputLater(WorkbenchController.getInstance4().getSelectionService().getCurrentLocation());
	}

	/**
	 * Defers the input change to an ItemListInputTask dispatched through WorkbenchController.
	 */
	final void setInputLater(final SelectionState selection) {
		WorkbenchController.getInstance4().dispatch(new ItemListInputTask(this, selection));
	}

	/**
	 * A null transaction makes this return before anything changes. Otherwise the columns are
	 * adjusted to the new selection before setInput, so the content arrives in the right column
	 * shape. The viewer selection is then rebuilt, and dragging is offered only when the view kind
	 * is ITEMS.
	 */
	final void updateInput(final SelectionState selection, Transaction tx) {
		if (isDisposed()) {
			return;
		}
		if (tx == null)
			return;

		suppressEvents = true;
		try {
			if (selection != null) {
				hasFolderColumn = needsFolderColumn(selection, tx);
				updateColumns();
			}
			tableViewer.setInput(selection);
		} finally {
			suppressEvents = false;
		}
		updateSelection(selection, tx);
		if (selection != null && selection.getDataView() == ElementKind.ITEMS) {
			enableDragSource();
		} else {
			disposeDragSource();
		}
		// On Windows a layout task is also queued after every input change, just as on each table
		// resize.
		if (Application.IS_WIN32) {
			scheduleRefresh();
		}
	}

	protected void updateTitleLater(final SelectionState selection) {
		WorkbenchController.getInstance4().dispatch(new ItemListTitleTask(this, selection));
	}

	/**
	 * The label is hidden when there is no selection or no transaction. Otherwise it shows the
	 * folder's description and image under the current date formats. Ampersands are escaped so the
	 * label does not treat them as mnemonic markers.
	 */
	protected void updateTitle(SelectionState selection, Transaction tx) {
		if (isDisposed()) {
			return;
		}
		if (selection == null || tx == null) {
			titleLabel.setVisible(false);
			return;
		}
		titleLabel.setVisible(true);
		DateFormats formats = AppSettings.getInstance2().getFormats();
		titleLabel.setText(UiUtils.escapeAmpersand(ItemDescriber.describe(selection
				.getFolder(), formats, tx)));
		titleLabel.setImage(UiUtils.getImage(selection.getFolder(), formats, tx));
	}

	final void scheduleRefresh() {
		WorkbenchController.getInstance4().dispatchAsync(new ItemListLayoutTask(this));
	}

	/**
	 * Maps the location's selected objects to elements of its data view. If the location holds no
	 * selection, an empty selection is used, which clears the table's selection. The result is
	 * applied later through an asynchronous task.
	 */
	final void updateSelection(SelectionState selection, Transaction tx) {
		if (isDisposed())
			return;
		if (selection == null) {
			return;
		}
		final ElementAdapterService erv = (ElementAdapterService)services.getService(ElementAdapterService.class);
		final StructuredSelection sel = (selection.getSelection() == null) ? new StructuredSelection()
				: new StructuredSelection(erv.createElements(selection.getSelection(), selection
						.getDataView(), tx));

		WorkbenchController.getInstance4().dispatchAsync(new ItemListSelectionTask(this, sel));
	}

	/**
	 * Supplies two actions that run the main view's synchronous and asynchronous UI-recovery tests
	 * from its test support.
	 */
	public static IAction[] createTestActions() {
		return new IAction[] {
				new Action(ItemListComposite.class.getSimpleName() + " testSyncUIRecovering") {
					public void run() {
						WorkbenchController.getInstance4().getMainView().getThreePane()
								.getTestSupport().testSyncUiRecovering();
					}
				},
				new Action(ItemListComposite.class.getSimpleName() + " testAsyncUIRecovering") {
					public void run() {
						WorkbenchController.getInstance4().getMainView().getThreePane()
								.getTestSupport().testAsyncUiRecovering();
					}
				} };
	}

	/**
	 * Must run once after construction. site and services are stored first because configureViewer
	 * hands services to the content provider, and the content provider is set before
	 * refreshSelection queues the first input.
	 */
	void initialize(final IWorkbenchPartSite site, ServiceLookup services) {
		this.site = site;
		this.services = services;
		trackFocus(site, tableViewer.getTable());

		final CommandContributionItemParameter itemLocate = new CommandContributionItemParameter(
				site, null, "com.fensalix.bfolders.actions.locate",
				CommandContributionItem.STYLE_CHECK);
		itemLocate.tooltip = Messages.getMessage("cmd.locateInFolders.tip");
		itemLocate.icon = Activator.getImageDescriptor("icons/stock/LocateInFolders2_c_24.png");
		itemLocate.visibleEnabled = true;
		final CommandContributionItem locateInFolders = new CommandContributionItem(itemLocate);

		CommandContributionItemParameter itemSort = new CommandContributionItemParameter(site,
				null, "com.fensalix.bfolders.sort", CommandContributionItem.STYLE_CHECK);
		itemSort.tooltip = Messages.getMessage("cmd.sorted.tip");
		itemSort.icon = Activator.getImageDescriptor("icons/stock/sort_yk_24.png");
		itemSort.visibleEnabled = true;
		final CommandContributionItem sortedItem = new CommandContributionItem(itemSort);

		CommandContributionItemParameter itemNewParam = new CommandContributionItemParameter(site,
				"newItem", "com.fensalix.bfolders.newItem", CommandContributionItem.STYLE_CHECK);
		itemNewParam.label = Messages.getMessage("cmd.newItem.label");
		itemNewParam.tooltip = Messages.getMessage("cmd.newItem.tip");
		itemNewParam.icon = Activator.getImageDescriptor("icons/stock/Plus__Green_il_24.png");
		// Unlike the sort and locate items, New Item starts hidden. Its visibility follows
		// locationExpression below.
		itemNewParam.visibleEnabled = false;
		final CommandContributionItem itemNew = new CommandContributionItem(itemNewParam);

		// The New Item button shows only when the "location" variable holds a selection whose data
		// view allows arranging. Declaring the variable access lets the workbench re-evaluate the
		// expression when location changes.
		final Expression locationExpression = new Expression() {
			@Override
			public void collectExpressionInfo(ExpressionInfo info) {
				super.collectExpressionInfo(info);
				info.addVariableNameAccess("location");
			}

			public EvaluationResult evaluate(IEvaluationContext context) {
				SelectionState selection = (SelectionState) context.getVariable("location");
				return EvaluationResult.valueOf(selection != null
						&& selection.getDataView().allowsArranging());
			}
		};

		String menuId = "toolbar:tl2";
		AbstractContributionFactory itemCreationContributions = new AbstractContributionFactory(
				menuId, null) {
			public void createContributionItems(IServiceLocator serviceLocator,
					IContributionRoot additions) {
				additions.addContributionItem(itemNew, locationExpression);
				additions.addContributionItem(locateInFolders, null);
				additions.addContributionItem(sortedItem, null);
			}
		};

		toolBarManager = new ToolBarManager(this.toolBar);
		IMenuService menuService = (IMenuService) site.getService(IMenuService.class);
		// The factory is registered only long enough to fill this toolbar and is removed right
		// away, so it does not contribute to other managers under the same id.
		menuService.addContributionFactory(itemCreationContributions);
		menuService.populateContributionManager(toolBarManager, menuId);
		menuService.removeContributionFactory(itemCreationContributions);

		toolBarManager.update(true);

		configureViewer();
		enableDragSource();

		// These four listeners are removed again in onDispose. Each one added here has a matching
		// removal there.
		WorkbenchController.getDatabaseEvents().addListener(databaseListener);
		WorkbenchController.getInstance4().getSelectionService().addListener(navigatorListener);
		AppSettings.getInstance2().addListener(changeListener);
		WorkbenchController.getInstance4().getDataService().addListener(dataListener);

		refreshSelection();

		createContextMenu(site);

		applyColors();
	}

	private void configureViewer() {
		Table table = tableViewer.getTable();
		UiUtils.setupTable(table);
		labelProvider = new FancyElementLabelProvider(table);
		tableViewer.setLabelProvider(labelProvider);
		tableViewer.setContentProvider(new ItemListContentProvider(services));
		// A single click in the icon strip already runs the default action. A double-click
		// anywhere runs it too, unless it happens while a programmatic update is in progress.
		tableViewer.getTable().addMouseListener(new MouseAdapter() {
			public void mouseUp(MouseEvent e) {
				if (e.x < ICON_AREA_WIDTH
						&& tableViewer.getTable().getItem(new Point(e.x, e.y)) != null) {
					DefaultActionJob defaultAction = new DefaultActionJob(WorkbenchController
							.getInstance4());
					defaultAction.scheduleNow();
				}
			}

			public void mouseDoubleClick(MouseEvent e) {
				if (suppressEvents)
					return;
				DefaultActionJob defaultAction = new DefaultActionJob(WorkbenchController
						.getInstance4());
				defaultAction.scheduleNow();
			}
		});
		if (Application.IS_WIN32) {
			tableViewer.getTable().addControlListener(new ControlListener() {
				public void controlMoved(ControlEvent e) {
				}

				public void controlResized(ControlEvent e) {
					scheduleRefresh();
				}
			});
		}
		tableViewer.getTable().addMouseMoveListener(new MouseMoveListener() {
			public void mouseMove(MouseEvent e) {
				if (e.x < ICON_AREA_WIDTH
						&& tableViewer.getTable().getItem(new Point(e.x, e.y)) != null) {
					// The hand cursor is set only when none is set yet, so moving inside the strip
					// does not reset it on every event. Leaving the strip, or hovering over no
					// row, clears it.
					if (tableViewer.getTable().getCursor() == null) {
						Cursor c = Display.getCurrent().getSystemCursor(SWT.CURSOR_HAND);
						tableViewer.getTable().setCursor(c);
					}
				} else {
					tableViewer.getTable().setCursor(null);
				}
			}
		});
		// Forwards a user selection to SelectItemsJob as the elements' source objects. An empty
		// selection is sent as null rather than as an empty array.
		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				if (suppressEvents)
					return;
				IStructuredSelection is = (IStructuredSelection) event.getSelection();
				Object[] objects = null;
				if (is.size() > 0) {
					Object[] elements = is.toArray();
					objects = new Object[elements.length];
					for (int i = 0; i < elements.length; i++) {
						objects[i] = ((Element) elements[i]).getSource();
					}
				}
				SelectItemsJob job = new SelectItemsJob(objects, WorkbenchController
						.getInstance4());
				job.scheduleNow();
			}
		});
	}

	private void trackFocus(IWorkbenchPartSite site, Control control) {
		((IFocusService) site.getService(IFocusService.class)).addFocusTracker(control,
				"com.fensalix.bfolders.eclipse.context.control.itemBrowser");
	}

	private void untrackFocus(IWorkbenchPartSite site, Control control) {
		((IFocusService) site.getService(IFocusService.class)).removeFocusTracker(control);
	}

	/**
	 * Clears ItemDescriber's cache before refreshing. Unlike refreshTable, this refresh is not
	 * wrapped in suppressEvents.
	 */
	protected void onRefresh() {
		ItemDescriber.resetCache();
		tableViewer.refresh();
	}

	/**
	 * The input is dropped first. Passing a null transaction then makes updateInput return at once
	 * and makes updateTitle hide the title label. After the cache is cleared, refreshSelection
	 * queues a new input for the current location.
	 */
	protected void onClear() {
		tableViewer.setInput(null);
		try {
			SelectionState current = WorkbenchController.getInstance4().getSelectionService()
					.getCurrentLocation();
			updateInput(current, null);
			updateTitle(current, null);
		} catch (DataException e) {
			WorkbenchController.getInstance4().reportError(e);
		}
		ItemDescriber.resetCache();
		refreshSelection();
	}

	/**
	 * The drag source and drop target are created and disposed together, so checking dragSource
	 * alone covers both.
	 */
	private void disposeDragSource() {
		if (dragSource == null) {
			return;
		}
		dragSource.dispose();
		dragSource = null;
		dropTarget.dispose();
		dropTarget = null;
	}

	/**
	 * A repeated call does nothing while a drag source exists. Text transfer and move are the only
	 * type and operation offered for both dragging and dropping.
	 */
	private void enableDragSource() {
		if (dragSource != null) {
			return;
		}
		final Transfer[] types = new Transfer[] { TextTransfer.getInstance() };
		final int operations = DND.DROP_MOVE;

		dragSource = new DragSource(tableViewer.getTable(), operations);

		dragSource.setTransfer(types);

		dragSource.addDragListener(new DragSourceListener() {
			public void dragStart(DragSourceEvent event) {
				Object item = null;
				// The item under the table's selection index is dragged together with the
				// location's selection when that selection contains it. Otherwise the item is
				// dragged alone. With neither an item nor a location selection, the drag is
				// cancelled.
				int index = tableViewer.getTable().getSelectionIndex();
				if (index > -1) {
					Element el = (Element) tableViewer.getElementAt(index);
					item = el == null ? null : el.getSource();
				}
				SelectionState selectionState = WorkbenchController.getInstance4()
						.getSelectionService().getCurrentLocation();
				Object[] selection = selectionState == null ? null : selectionState.getSelection();
				if (item != null) {
					if (selection == null) {
						selection = new Object[] { item };
					} else {
						if (!ItemDescriber.contains(item, selection)) {
							selection = new Object[] { item };
						}
					}
				}
				if (selection == null) {
					event.doit = false;
				} else {
					// The dragged objects are stored in the selection model before the drag goes
					// ahead.
					WorkbenchController.getInstance4().getSelectionModel().setValues(selection, true);
					event.doit = true;
				}
			}

			public void dragFinished(DragSourceEvent event) {
			}

			public void dragSetData(DragSourceEvent event) {
				// The transfer text is a fixed marker string. The dragged objects are the ones
				// placed in the selection model by dragStart.
				event.data = "B-Folders";
			}
		});

		dropTarget = new DropTarget(tableViewer.getTable(), operations);
		dropTarget.setTransfer(types);
		dropTarget.addDropListener(new ItemListDropListener(this));
	}

	protected void onDispose() {
		WorkbenchController.getInstance4().getDataService().removeListener(dataListener);
		WorkbenchController.getDatabaseEvents().removeListener(databaseListener);
		AppSettings.getInstance2().removeListener(changeListener);
		WorkbenchController.getInstance4().getSelectionService().removeListener(navigatorListener);
	}

	@Override
	public boolean setFocus() {
		// SWT moves the focus here while the window's widgets are disposed (Eclipse 4 disposes the view first)
		return !tableViewer.getControl().isDisposed() && tableViewer.getControl().setFocus();
	}

	Control getControl() {
		return tableViewer.getTable();
	}

	/**
	 * Looks up the changed element in a read transaction, then re-renders its row. Any failure in
	 * either step is reported through WorkbenchController, not thrown.
	 */
	private void refreshElement(final PropertyChangedEvent event, final SelectionState selection) {
		final ElementLookup lookup = new ElementLookup(this, event);
		try {
			TransactionRunner.runInReadTransaction(lookup, false);
			tableViewer.update(lookup.element, null);
		} catch (Exception e) {
			WorkbenchController.getInstance4().reportError(e);
		}
	}

	/**
	 * These static helpers let other classes in this package reach the private updateElements and
	 * refreshElement methods.
	 */
	static void dispatchUpdateElements(ItemListComposite composite, Object[] objects, Transaction tx) {
		composite.updateElements(objects, tx);
	}

	static void dispatchRefreshElement(ItemListComposite composite, PropertyChangedEvent event, SelectionState selection) {
		composite.refreshElement(event, selection);
	}

}
