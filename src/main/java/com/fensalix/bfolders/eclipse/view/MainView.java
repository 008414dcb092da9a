/*
 * Eclipse view whose area holds a toolbar row above a single content composite that is swapped
 * between the three-pane browser and the unlock pane. Showing the three pane activates three
 * focus-driven contexts, and showing the unlock pane deactivates them first, so the activations
 * follow the content. Pane weights are loaded from the memento in init and written back in
 * saveState.
 */
package com.fensalix.bfolders.eclipse.view;

import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionInfo;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.contexts.IContextActivation;
import org.eclipse.ui.contexts.IContextService;
import org.eclipse.ui.part.ViewPart;

import unnamed.MainWindowAdvisor;

/**
 * Main view hosting either the three pane browser or the unlock pane.
 */


public class MainView extends ViewPart {
	public static final String VIEW_ID = "com.fensalix.bfolders.eclipse.view.MainView";
	/**
	 * The pane currently shown, or null until one of the show methods runs.
	 */
	private Composite content;
	/**
	 * The holder composite created in createPartControl, not the composite Eclipse passes in;
	 * panes are created inside it.
	 */
	private Composite parent;
	/**
	 * Activation handles kept so deactivateContexts can undo them; each is null while inactive.
	 */
	private IContextActivation folderTreeActivation;
	private IContextActivation itemListActivation;
	private IContextActivation itemDetailsActivation;
	

	/**
	 * The constructor.
	 */
	public MainView() {
	}

	/**
	 * Stores the parent; the content is created later.
	 */
	public void createPartControl(Composite parent) {
		// the toolbar row above the content (Eclipse 4 has no window trim for it)
		GridLayout layout = new GridLayout(1, false);
		// No margins or spacing, so the toolbar sits flush against the content.
		layout.marginWidth = layout.marginHeight = layout.verticalSpacing = 0;
		parent.setLayout(layout);
		MainWindowAdvisor.getInstance().createToolbar(parent);
		this.parent = new Composite(parent, SWT.NONE);
		// Grabs all remaining space below the toolbar, and FillLayout stretches the one content
		// child across it.
		this.parent.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		this.parent.setLayout(new FillLayout());
		createActions();
		createMenus();
		createToolBar();
	}
	
	
	private void deactivateContexts(){
		// Each handle is deactivated only if set and is then cleared, so a second call does
		// nothing.
		IContextService contextService = (IContextService) getSite().getService(IContextService.class);
		if ( itemListActivation != null ) {
			contextService.deactivateContext(itemListActivation);
			itemListActivation = null;
		}
		if ( folderTreeActivation != null ) {
			contextService.deactivateContext(folderTreeActivation);
			folderTreeActivation = null;
		}
		if ( itemDetailsActivation != null ) {
			contextService.deactivateContext(itemDetailsActivation);
			itemDetailsActivation = null;
		}
	}

	private void activateContexts(){
		
		IContextService contextService = (IContextService) getSite().getService(IContextService.class);
		// Each context is tied to an expression that is true only while the focused control's id
		// matches its constant, so at most one of the three is active at a time.
		itemListActivation = contextService.activateContext(
			"com.fensalix.bfolders.itemListContext", 
			new Expression()
			{
				@Override
				public void collectExpressionInfo(ExpressionInfo info)
				{
				    // Declaring the variable access lets the context service re-evaluate the
				    // expression whenever activeFocusControlId changes.
				    super.collectExpressionInfo(info);
				    info.addVariableNameAccess("activeFocusControlId");
				}
				public EvaluationResult evaluate(IEvaluationContext context) {
					Object controlId = context.getVariable("activeFocusControlId");
					if ( ITEM_BROWSER_CONTROL.equals(controlId) ) {
						return EvaluationResult.TRUE;
					} else {
						return EvaluationResult.FALSE;
					}
				}
			});

		folderTreeActivation = contextService.activateContext(
			"com.fensalix.bfolders.folderTreeContext", 
			new Expression()
			{
				@Override
				public void collectExpressionInfo(ExpressionInfo info)
				{
				    super.collectExpressionInfo(info);
				    info.addVariableNameAccess("activeFocusControlId");
				}
				public EvaluationResult evaluate(IEvaluationContext context) {
					Object controlId = context.getVariable("activeFocusControlId");
					if ( FOLDER_TREE_CONTROL.equals(controlId) ) {
						return EvaluationResult.TRUE;
					} else {
						return EvaluationResult.FALSE;
					}
				}
			});
		
		itemDetailsActivation = contextService.activateContext(
			"com.fensalix.bfolders.itemDetailsContext", 
			new Expression()
			{
				@Override
				public void collectExpressionInfo(ExpressionInfo info)
				{
				    super.collectExpressionInfo(info);
				    info.addVariableNameAccess("activeFocusControlId");
				}
				public EvaluationResult evaluate(IEvaluationContext context) {
					Object controlId = context.getVariable("activeFocusControlId");
					if ( ITEM_DETAILS_CONTROL.equals(controlId) ) {
						return EvaluationResult.TRUE;
					} else {
						return EvaluationResult.FALSE;
					}
				}
			});
	}

	private void createActions() {
	}

	/**
	 * Create the menu
	 */
	private void createMenus() {
	}


	/**
	 * Create the toolbar
	 */
	private void createToolBar() {
	}



	/**
	 * Passes the focus request to the current content
	 */
	public void setFocus() {
		// Before any pane exists there is nothing to focus.
		if ( content != null ){
			content.setFocus();
		}
	}


	public void focusItemList(){
		// Only the three pane has an item list; otherwise nothing happens.
		if ( content instanceof ThreePaneComposite ) {
			((ThreePaneComposite) content).focusItemList();
		}
	}

	public static final String ITEM_BROWSER_CONTROL = "com.fensalix.bfolders.eclipse.context.control.itemBrowser";

	public static final String FOLDER_TREE_CONTROL = "com.fensalix.bfolders.eclipse.context.control.folderTree";

	public static final String ITEM_DETAILS_CONTROL = "com.fensalix.bfolders.eclipse.context.control.itemDetails";
	
	public void showThreePane(){
		// Already showing: returning keeps the existing pane and avoids activating the contexts a
		// second time.
		if ( content instanceof ThreePaneComposite ) {
			return;
		}
		if ( content != null ){
			content.dispose();
		}
		
		content = new ThreePaneComposite(parent, SWT.NONE);
		((ThreePaneComposite)content).initPanes(getSite());
		parent.layout(true, true);
		activateContexts();
		// Takes focus only while this view's window is the active one, so a background window does
		// not grab it.
		if ( getViewSite().getShell().getDisplay().getActiveShell() == getViewSite().getShell() ){
			((ThreePaneComposite) content).setFocus();
		}
	}

	public void showUnlockPane(){
		if ( content instanceof UnlockDatabaseComposite ) {
			return;
		}
		// Contexts are deactivated before the swap, since the unlock pane has none of the controls
		// they match.
		deactivateContexts();
		if ( content != null ){
			content.dispose();
		}
		
		content = new UnlockDatabaseComposite(parent, SWT.NONE);
		((UnlockDatabaseComposite)content).open();
		parent.layout(true, true);
		((UnlockDatabaseComposite) content).setFocus();		
	}
	
	public ThreePaneComposite getThreePane(){
		// Null whenever the unlock pane or no pane is shown.
		return (content instanceof ThreePaneComposite)? (ThreePaneComposite) content : null;
	}
	
	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		super.init(site, memento);
		// The weights live on ThreePaneComposite itself, so they are loaded before any pane
		// exists.
		ThreePaneComposite.loadWeights(memento);
	}


	@Override
	public void saveState(IMemento memento) {
		ThreePaneComposite.saveWeights(memento);
		super.saveState(memento);
	}

	public void refresh()
	{
		ThreePaneComposite pane = getThreePane();
		// With the unlock pane showing, there are no weights to reset.
		if ( pane != null ) {
			pane.resetWeights();
		}
	}

}
