/*
 * Builds the workbench window's command wiring and its menu bar. When the workbench calls
 * makeActions, a LocationSourceProvider is added to the evaluation service, and then each listed
 * command id is bound to a handler through IHandlerService; most handlers are wrapped from
 * ValueRuleRegistry entries by Adapters.wrapHandler. Commands such as cut, copy, paste, delete,
 * edit, selectAll, default and copyToClipboard get several handlers. Each of these is tied to one
 * of the five Expression fields, so the workbench picks among them by which expression holds in
 * the current context. fillMenuBar then creates the top-level menus, with named group markers that
 * other contributions fill in.
 */
package unnamed;

import com.fensalix.bfolders.base.ValueRuleRegistry;
import com.fensalix.bfolders.eclipse.handlers.CopyTextHandler;
import com.fensalix.bfolders.eclipse.handlers.CutTextHandler;
import com.fensalix.bfolders.eclipse.handlers.DeleteTextHandler;
import com.fensalix.bfolders.eclipse.handlers.PasteTextHandler;
import com.fensalix.bfolders.eclipse.handlers.SelectAllTextHandler;

import org.eclipse.core.expressions.Expression;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.services.IEvaluationService;

/**
 * An action bar advisor is responsible for creating, adding, and disposing of
 * the actions added to a workbench window. Each window will be populated with
 * new actions.
 */
public class ActionBarSetup extends ActionBarAdvisor {
	private static final String EMPTY_TRASH_COMMAND_ID = "com.fensalix.bfolders.emptyTrash";
	/**
	 * Assigned at the end of makeActions, so it is null until the workbench has called that
	 * method.
	 */
	private IWorkbenchWindow window;

	/**
	 * Each constructor call sets this, so getInstance returns the most recently created advisor,
	 * or null before the first one exists.
	 */
	private static ActionBarSetup instance = null;
	/**
	 * Each expression is created in a field initializer and receives this advisor. Field
	 * initializers run after super(configurer) returns and before the constructor body. The same
	 * five instances are reused by every context-dependent activation in activateHandlers.
	 */
	private Expression editExpression = new NotFolderTreeContextExpression(this);

	private Expression defaultExpression = new ItemListContextExpression(this);

	private Expression textFocusExpression = new ItemDetailsContextExpression(this);

	private Expression selectAllExpression = new FolderOrItemListExpression(this);
	private Expression editorExpression = new FolderTreeContextExpression(this);

	/**
	 * The constructor only records the instance. The workbench later calls makeActions and then
	 * fillMenuBar on this advisor, and that is where handlers and menus come from.
	 */
	public ActionBarSetup(IActionBarConfigurer configurer) {
		super(configurer);
		instance = this;
	}

	public static ActionBarSetup getInstance() {
		return instance;
	}

	@Override
	protected void makeActions(final IWorkbenchWindow window) {
		// The provider is registered with the workbench-wide evaluation service before any handler
		// is activated, so it is already present when the activation expressions are first
		// evaluated.
		LocationSourceProvider selectionService = new LocationSourceProvider();
		IEvaluationService evaluationService = (IEvaluationService)PlatformUI.getWorkbench().getService(
		    IEvaluationService.class);
		evaluationService.addSourceProvider(selectionService);

		activateHandlers();

		this.window = window;
	}

	
	
	/**
	 * Handlers go to the workbench-level handler service, so they apply in every window. A call
	 * without an expression makes its handler apply in every context; a call with one makes the
	 * handler eligible only while that expression is true. The returned activations are not kept,
	 * so nothing here deactivates them.
	 */
	private void activateHandlers() {
		IHandlerService service = (IHandlerService)PlatformUI.getWorkbench().getService(IHandlerService.class);

		service.activateHandler("com.fensalix.bfolders.lock", Adapters.wrapHandler(ValueRuleRegistry.lock));
		service.activateHandler("com.fensalix.bfolders.print", Adapters.wrapHandler(ValueRuleRegistry.print));
		service.activateHandler("com.fensalix.bfolders.backUp", Adapters.wrapHandler(ValueRuleRegistry.backUp));
		service.activateHandler("com.fensalix.bfolders.restore", Adapters.wrapHandler(ValueRuleRegistry.restore));
		service.activateHandler("com.fensalix.bfolders.import", Adapters.wrapHandler(ValueRuleRegistry.importData));
		service.activateHandler("com.fensalix.bfolders.export", Adapters.wrapHandler(ValueRuleRegistry.export));
		service.activateHandler("com.fensalix.bfolders.optimize", Adapters.wrapHandler(ValueRuleRegistry.optimize));
		service.activateHandler("com.fensalix.bfolders.repair", Adapters.wrapHandler(ValueRuleRegistry.repair));
		service.activateHandler("com.fensalix.bfolders.deleteDatabase", Adapters.wrapHandler(ValueRuleRegistry.deleteDatabase));
		service.activateHandler("com.fensalix.bfolders.changePassword",
		    Adapters.wrapHandler(ValueRuleRegistry.changePassword));

		service.activateHandler("com.fensalix.bfolders.goUp", Adapters.wrapHandler(ValueRuleRegistry.goUp));
		service.activateHandler("com.fensalix.bfolders.actions.goBack", Adapters.wrapHandler(ValueRuleRegistry.goBack));
		service.activateHandler("com.fensalix.bfolders.actions.locate", Adapters.wrapHandler(ValueRuleRegistry.locate));
		service.activateHandler("com.fensalix.bfolders.actions.agenda", Adapters.wrapHandler(ValueRuleRegistry.agenda));
		service.activateHandler("com.fensalix.bfolders.viewFolders", Adapters.wrapHandler(ValueRuleRegistry.viewFolders));
		service.activateHandler("com.fensalix.bfolders.viewTrash", Adapters.wrapHandler(ValueRuleRegistry.viewTrash));
		service.activateHandler("com.fensalix.bfolders.sync", Adapters.wrapHandler(ValueRuleRegistry.sync));
		service.activateHandler("com.fensalix.bfolders.actions.search", Adapters.wrapHandler(ValueRuleRegistry.search));

		service.activateHandler("com.fensalix.bfolders.emptyTrash", Adapters.wrapHandler(ValueRuleRegistry.emptyTrash));
		service.activateHandler("com.fensalix.bfolderse.editCardTemplates",
		    Adapters.wrapHandler(ValueRuleRegistry.editCardTemplates));
		service.activateHandler("com.fensalix.bfolders.restoreStandardCardTemplates",
		    Adapters.wrapHandler(ValueRuleRegistry.restoreStandardCardTemplates));
		service.activateHandler("com.fensalix.bfolders.editTaskContexts",
		    Adapters.wrapHandler(ValueRuleRegistry.editTaskContexts));

		service.activateHandler("com.fensalix.bfolders.save", Adapters.wrapHandler(ValueRuleRegistry.save));
		service.activateHandler("com.fensalix.bfolders.cancelEdit", Adapters.wrapHandler(ValueRuleRegistry.cancelEdit));
		service.activateHandler("com.fensalix.bfolders.sort", Adapters.wrapHandler(ValueRuleRegistry.sort));
		service.activateHandler("com.fensalix.bfolders.newItem", Adapters.wrapHandler(ValueRuleRegistry.newItem));

		// default switches handler by context: TemplateAction while defaultExpression is true,
		// ExpandCollapseHandler while editorExpression is true. When neither is true there is no
		// active handler, which leaves the command disabled.
		service.activateHandler("com.fensalix.bfolders.default", Adapters.wrapHandler(new TemplateAction()), this.defaultExpression);
		service.activateHandler("com.fensalix.bfolders.default", Adapters.wrapHandler(new ExpandCollapseHandler()), this.editorExpression);

		service.activateHandler("com.fensalix.bfolders.saveAsCardTemplate",
		    Adapters.wrapHandler(ValueRuleRegistry.saveAsCardTemplate));
		service.activateHandler("com.fensalix.bfolders.scheduleTask", Adapters.wrapHandler(ValueRuleRegistry.scheduleTask));
		service.activateHandler("com.fensalix.bfolders.unscheduleTask",
		    Adapters.wrapHandler(ValueRuleRegistry.unscheduleTask));

		service.activateHandler("com.fensalix.bfolders.convertToTask", Adapters.wrapHandler(ValueRuleRegistry.convertToTask));
		service.activateHandler("com.fensalix.bfolders.convertToTaskList",
		    Adapters.wrapHandler(ValueRuleRegistry.convertToTaskList));

		service.activateHandler("com.fensalix.bfolders.resetCompletedTasks",
		    Adapters.wrapHandler(ValueRuleRegistry.resetCompletedTasks));

		service.activateHandler("com.fensalix.bfolders.deleteCompletedTasks",
		    Adapters.wrapHandler(ValueRuleRegistry.deleteCompletedTasks));

		service.activateHandler("com.fensalix.bfolders.newNote", Adapters.wrapHandler(ValueRuleRegistry.newNote));
		service.activateHandler("com.fensalix.bfolders.newTask", Adapters.wrapHandler(ValueRuleRegistry.newTask));
		service.activateHandler("com.fensalix.bfolders.newJournalEntry", Adapters.wrapHandler(ValueRuleRegistry.newJournalEntry));
		service.activateHandler("com.fensalix.bfolders.newBookmark", Adapters.wrapHandler(ValueRuleRegistry.newBookmark));
		service.activateHandler("com.fensalix.bfolders.newPassword", Adapters.wrapHandler(ValueRuleRegistry.newPassword));
		service.activateHandler("com.fensalix.bfolders.newContact", Adapters.wrapHandler(ValueRuleRegistry.newContact));
		service.activateHandler("com.fensalix.bfolders.newCard", Adapters.wrapHandler(ValueRuleRegistry.newCard));
		service.activateHandler("com.fensalix.bfolders.newCreditCard", Adapters.wrapHandler(ValueRuleRegistry.newCreditCard));

		service.activateHandler("com.fensalix.bfolders.newTaskContext", Adapters.wrapHandler(ValueRuleRegistry.newTaskContext));

		service.activateHandler("com.fensalix.bfolders.newCardTemplate", Adapters.wrapHandler(ValueRuleRegistry.newCardTemplate));

		service.activateHandler("com.fensalix.bfolders.newFolder", Adapters.wrapHandler(ValueRuleRegistry.newFolder));
		service.activateHandler("com.fensalix.bfolders.newTaskList", Adapters.wrapHandler(ValueRuleRegistry.newTaskList));
		service.activateHandler("com.fensalix.bfolders.newContactList", Adapters.wrapHandler(ValueRuleRegistry.newContactList));
		service.activateHandler("com.fensalix.bfolders.newJournal", Adapters.wrapHandler(ValueRuleRegistry.newJournal));

		// selectAll goes to the registry handler under selectAllExpression and to
		// SelectAllTextHandler, passed without wrapping, under textFocusExpression.
		service.activateHandler("com.fensalix.bfolders.selectAll", Adapters.wrapHandler(ValueRuleRegistry.selectAll),
		    this.selectAllExpression);
		service.activateHandler("com.fensalix.bfolders.selectAll", new SelectAllTextHandler(), this.textFocusExpression);

		service.activateHandler("com.fensalix.bfolders.zoomIn", Adapters.wrapHandler(ValueRuleRegistry.zoomIn));
		service.activateHandler("com.fensalix.bfolders.zoomOut", Adapters.wrapHandler(ValueRuleRegistry.zoomOut));
		service.activateHandler("com.fensalix.bfolders.noZoom", Adapters.wrapHandler(ValueRuleRegistry.noZoom));

		service.activateHandler("com.fensalix.bfolders.undo", Adapters.wrapHandler(ValueRuleRegistry.undo));
		service.activateHandler("com.fensalix.bfolders.redo", Adapters.wrapHandler(ValueRuleRegistry.redo));

		// cut, copy and delete share one layout: an item handler under defaultExpression, a second
		// registry handler under editorExpression and a text handler under textFocusExpression.
		// One command therefore follows whichever context is current.
		service.activateHandler("com.fensalix.bfolders.cut", Adapters.wrapHandler(ValueRuleRegistry.cutItems),
		    this.defaultExpression);
		service.activateHandler("com.fensalix.bfolders.cut", Adapters.wrapHandler(ValueRuleRegistry.cutCommand),
		    this.editorExpression);
		service.activateHandler("com.fensalix.bfolders.cut", Adapters.wrapHandler(new CutTextHandler()),
		    this.textFocusExpression);

		service.activateHandler("com.fensalix.bfolders.copy", Adapters.wrapHandler(ValueRuleRegistry.copyItems),
		    this.defaultExpression);
		service.activateHandler("com.fensalix.bfolders.copy", Adapters.wrapHandler(ValueRuleRegistry.copyFolder),
		    this.editorExpression);
		// CopyTextHandler is passed without Adapters.wrapHandler, unlike the cut and delete text
		// handlers.
		service.activateHandler("com.fensalix.bfolders.copy", new CopyTextHandler(), this.textFocusExpression);

		// paste uses selectAllExpression instead of the defaultExpression and editorExpression
		// split, plus the text handler under textFocusExpression.
		service.activateHandler("com.fensalix.bfolders.paste", Adapters.wrapHandler(ValueRuleRegistry.paste),
		    this.selectAllExpression);
		service.activateHandler("com.fensalix.bfolders.paste", Adapters.wrapHandler(new PasteTextHandler()),
		    this.textFocusExpression);

		service.activateHandler("com.fensalix.bfolders.delete", Adapters.wrapHandler(ValueRuleRegistry.deleteItems),
		    this.defaultExpression);
		service.activateHandler("com.fensalix.bfolders.delete", Adapters.wrapHandler(ValueRuleRegistry.deleteFolder),
		    this.editorExpression);
		service.activateHandler("com.fensalix.bfolders.delete", Adapters.wrapHandler(new DeleteTextHandler()),
		    this.textFocusExpression);

		// edit and copyToClipboard pair editExpression with editorExpression. If both were true at
		// equal priority, the workbench would see a handler conflict and activate neither handler.
		service.activateHandler("com.fensalix.bfolders.edit", Adapters.wrapHandler(ValueRuleRegistry.editItem),
		    this.editExpression);
		service.activateHandler("com.fensalix.bfolders.edit", Adapters.wrapHandler(ValueRuleRegistry.editFolder),
		    this.editorExpression);

		service.activateHandler("com.fensalix.bfolders.copyToClipboard",
		    Adapters.wrapHandler(ValueRuleRegistry.copyFolderToClipboard), this.editorExpression);
		service.activateHandler("com.fensalix.bfolders.copyToClipboard",
		    Adapters.wrapHandler(ValueRuleRegistry.copyItemToClipboard), this.editExpression);
		service.activateHandler("com.fensalix.bfolders.pasteFromClipboard",
		    Adapters.wrapHandler(ValueRuleRegistry.pasteFromClipboard));
		service.activateHandler("com.fensalix.bfolders.moveItems", Adapters.wrapHandler(ValueRuleRegistry.moveItems));
		service.activateHandler("com.fensalix.bfolders.showOffer", Adapters.wrapHandler(ValueRuleRegistry.handler41));

	}

	/**
	 * Builds six top-level menus and adds them to the bar in the order file, edit, view, actions,
	 * tools, help, which is the order they are shown. Menu ids and group marker names are what
	 * contributions use to place their items, so changing them affects any contribution that
	 * refers to them.
	 */
	@Override
	protected void fillMenuBar(IMenuManager menuBar) {

		// Create menus

		MenuManager newMenu = new MenuManager(String.format("&%s",
		    Messages.getMessage(("cmd.newItem.label"))), "menu.new");
		// The New submenu is added to the file menu before the fileStart marker, so items
		// contributed after that marker appear below it.
		MenuManager fileMenu = new MenuManager(Messages.getMessage("applicationActionBarAdvisor.menuItem.file"),
		    IWorkbenchActionConstants.M_FILE);
		fileMenu.add(newMenu);
		fileMenu.add(new GroupMarker("fileStart"));


		// Prefixing & marks the label's first character as the SWT mnemonic: a label Edit becomes
		// &Edit, reachable with Alt+E. The file, tools, actions and help labels get no prefix
		// here.
		MenuManager editMenu = new MenuManager(String.format("&%s",
		    Messages.getMessage(("cmd.edit.name"))), IWorkbenchActionConstants.M_EDIT);
		// Undo and redo items are built by MenuItemFactory from the workbench and sit above a
		// separator and the editStart marker.
		IWorkbench wb = PlatformUI.getWorkbench();
		editMenu.add(MenuItemFactory.createUndoItem(wb));
		editMenu.add(MenuItemFactory.createRedoItem(wb));
		editMenu.add(new Separator());
		editMenu.add(new GroupMarker("editStart"));

		MenuManager toolsMenu = new MenuManager(Messages.getMessage("applicationActionBarAdvisor.menuItem.tools"),
		    "com.fensalix.bfolders.eclipse.tools");
		toolsMenu.add(new GroupMarker("toolsStart"));

		MenuManager actionsMenu = new MenuManager(Messages.getMessage("applicationActionBarAdvisor.menuItem.actions"),
		    "com.fensalix.bfolders.eclipse.actions");

		MenuManager helpMenu = new MenuManager(Messages.getMessage("applicationActionBarAdvisor.menuItem.help"),
		    IWorkbenchActionConstants.M_HELP);
		helpMenu.add(new GroupMarker("helpStart"));

		MenuManager viewMenu = new MenuManager(String.format("&%s",
		    Messages.getMessage(("common.item.view"))), "com.fensalix.bfolders.view");
		viewMenu.add(new GroupMarker("viewStart"));

		menuBar.add(fileMenu);
		menuBar.add(editMenu);
		menuBar.add(viewMenu);
		menuBar.add(actionsMenu);
		menuBar.add(toolsMenu);
		menuBar.add(helpMenu);

	}


}
