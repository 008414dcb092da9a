/*
 * Builds the toolbar row: contributed toolbar items, a read-only summary of the current location,
 * a search box, a type combo and a search button. attach must follow construction: it fills the
 * combo, registers listeners on the location context, event bus and database, and shows the first
 * summary; detach, run on dispose, removes them. Enter or the button passes the text and type to
 * executeUserCommand, with null standing for all types. The summary is rebuilt inside a
 * transaction on content changes, folder removals, structure changes and logout; the search
 * controls are enabled only while a location exists.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.bfolders.eclipse.Application;
import com.fensalix.db.DatabaseListenerAdapter;
import com.fensalix.db.TransactionEvent;
import com.fensalix.db.Transaction;
import com.fensalix.db.exceptions.DataException;

import java.util.EventObject;

import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.menus.IMenuService;

import unnamed.LocationChangeEvent;
import unnamed.ContainerNodeListener;
import unnamed.ImageUtil;
import unnamed.LocationChangeListener;
import unnamed.Messages;
import unnamed.SelectionState;
import unnamed.TransactionCallback;
import unnamed.WorkbenchController;

public class ToolbarComposite extends Composite {

    /**
     * Sentinel for the combo's first entry; search maps it to a null type, and the label provider
     * shows it as search-all.
     */
    static final String ALL_TYPES = "all";
    private ToolBar toolBar;
    private Label statusLabel;
    private Text summaryText;
    Text searchText;
    private ToolBarManager toolBarManager;
    private Combo typeCombo;
    private ComboViewer typeViewer;
    private Button searchButton;
    private IWorkbenchWindow window;
    private DatabaseListenerAdapter databaseListener;

    LocationChangeListener stateListener = new LocationChangeListener() {

        @Override
        public void onLocationChanged(LocationChangeEvent event) {
            if (event.contentChanged()) {
                // A content change rebuilds the summary text inside a transaction.
                WorkbenchController.getInstance().runInTransaction(new TransactionCallback() {
                    @Override
                    public void process(Transaction trans) {
                        updateSummary(event.getState(), trans);
                    }
                });
            }
            if (event.stateChanged()) {
                // A state change may add or remove the location, so enabled states are refreshed
                // on the UI queue.
                WorkbenchController.getInstance().enqueueUi(new Runnable() {

                    @Override
                    public void run() {
                        updateEnabled(event.getState());
                    }

                });
            }
        }

    };

    // the search results folder is renamed for each search
    ContainerNodeListener folderListener = new ContainerNodeListener() {

        // Only removals matter here; changes are ignored.
        public void handleChanged(EventObject event) {
        }

        public void handleRemoved(EventObject event) {
            updateSummaryLater();
        }

    };

    public ToolbarComposite(Composite parent, int style) {
        super(parent, style);
        // Six columns, one per child in creation order: toolbar, summary, separator, search text,
        // type combo, search button.
        GridLayout layout = new GridLayout(6, false);

        layout.marginWidth = 2;
        layout.marginHeight = 0;

        setLayout(layout);

        toolBar = new ToolBar(this, SWT.FLAT);

        summaryText = new Text(this, SWT.BORDER);
        GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        // A negative indent pulls the summary 4 pixels left, toward the toolbar.
        gridData.horizontalIndent = -4;
        summaryText.setLayoutData(gridData);
        summaryText.setEditable(false);

        // Despite its name, this is a vertical separator, 35 pixels high.
        statusLabel = new Label(this, SWT.SEPARATOR | SWT.VERTICAL);
        GridData gridData0 = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
        gridData0.heightHint = 35;
        statusLabel.setLayoutData(gridData0);

        searchText = new Text(this, SWT.BORDER | SWT.SEARCH);
        searchText.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Either CR or LF counts as Enter.
                if (e.character == '\r' || e.character == '\n') {
                    search();
                }
            }
        });

        GridData gridData1 = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        gridData1.widthHint = 100;
        searchText.setLayoutData(gridData1);

        // Create the toolbar manager
        toolBarManager = new ToolBarManager(toolBar);

        // Created after the search text and before the button, so it sits in the fifth column.
        typeViewer = new ComboViewer(this, SWT.READ_ONLY);
        typeCombo = typeViewer.getCombo();
        GridData typeCombolayoutData = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        typeCombo.setLayoutData(typeCombolayoutData);

        searchButton = new Button(this, SWT.NONE);
        searchButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Focus goes back to the search box, whose focus listener then selects its text.
                search();
                searchText.setFocus();
            }
        });
        searchButton.setImage(ImageUtil.getImage(
              "com.fensalix.bfolders.eclipse", "icons/stock/Magnifier1_il_16.png"));

        // Input is set only in attach, so the combo stays empty until then.
        typeViewer.setLabelProvider(new SearchItemTypeLabelProvider());
        typeViewer.setContentProvider(new SearchItemTypeContentProvider());
    }

    /**
     * With an empty selection getFirstElement gives null, which also searches all types; the
     * ALL_TYPES entry maps to null the same way.
     */
    protected void search() {
        IStructuredSelection sel = (IStructuredSelection)typeViewer.getSelection();
        String type = (String)sel.getFirstElement();
        type = ALL_TYPES.equals(type) ? null : type;
        String text = searchText.getText();
        WorkbenchController.getInstance().executeUserCommand(text, type);
    }

    public void attach(IWorkbenchWindow window) {
        this.window = window;
        searchText.setMessage(Messages.getMessage("cmd.search.name"));
        // Any input makes the viewer call getElements; the content provider ignores the value.
        typeViewer.setInput(new Object());
        // Index 0 is the ALL_TYPES entry.
        typeViewer.getCombo().select(0);
        addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                detach();
            }
        });
        WorkbenchController.getInstance().getContext().addListener(stateListener);
        WorkbenchController.getInstance().getEventBus().addListener(folderListener);
        searchText.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                // Select all text after a short delay, so that it happens
                // after the platform's own focus handling
                int delay = Application.IS_COCOA ? 300 : 50;
                Display.getCurrent().timerExec(delay, new Runnable() {
                    public void run() {
                        // The box may be disposed before the timer fires.
                        if (searchText != null & !searchText.isDisposed()) searchText.selectAll();
                    }
                });
            }

        });

        // Kept in a field so detach can remove this exact listener.
        WorkbenchController.getDatabase().addListener(databaseListener = new DatabaseListenerAdapter() {
            // moving the current folder changes its path
            @Override
            public void structureChanged(TransactionEvent e) {
                updateSummaryLater();
            }

            @Override
            public void loggedOut(boolean mustDeleteUser) {
                // On logout the search box is cleared, and a null transaction makes updateSummary
                // blank the summary.
                WorkbenchController.getInstance().enqueueUi(new Runnable() {
                    public void run() {
                        if (searchText != null & !searchText.isDisposed()) searchText.setText("");

                        try {
                            SelectionState state = WorkbenchController.getInstance().getContext().getCurrentLocation();
                            updateSummary(state, null);
                        } catch (DataException e) {
                            WorkbenchController.getInstance().reportError(e);
                        }
                    }
                });
            }
        });

        // Shows the summary for the location current at attach time.
        WorkbenchController.getInstance().runInTransaction(new TransactionCallback() {

            @Override
            public void process(Transaction trans) {
                SelectionState state = WorkbenchController.getInstance().getContext().getCurrentLocation();
                updateSummary(state, trans);

            }
        });

        // Lays out the children again now that the combo has entries.
        layout();
    }

    protected void detach() {
        WorkbenchController.getInstance().getContext().removeListener(stateListener);
        WorkbenchController.getInstance().getEventBus().removeListener(folderListener);
        WorkbenchController.getDatabase().removeListener(databaseListener);
    }

    /**
     * Rebuilds the summary for the context's current location inside a transaction, for events
     * that carry no state, such as folder removals and structure changes.
     */
    final void updateSummaryLater() {
        WorkbenchController.getInstance().runInTransaction(new TransactionCallback() {
            @Override
            public void process(Transaction trans) {
                updateSummary(WorkbenchController.getInstance().getContext().getCurrentLocation(), trans);
            }
        });
    }

    /**
     * Returns early once disposed. The search box, combo and button are usable only with a
     * location, and update(true) refreshes the contributed toolbar items.
     */
    private void updateEnabled(SelectionState state) {
        if (isDisposed()) return;

        searchButton.setEnabled(state != null);
        searchText.setEnabled(state != null);
        typeViewer.getCombo().setEnabled(state != null);

        toolBarManager.update(true);
    }

    /**
     * Releases the menu contributions that refreshMenu added to the toolbar manager before the
     * widget goes away.
     */
    @Override
    public void dispose() {
        IMenuService service =
            (IMenuService)PlatformUI.getWorkbench().getService(IMenuService.class);
        service.releaseContributions(toolBarManager);
        super.dispose();
    }

    /**
     * Fills the toolbar from menu contributions under the main toolbar location, then matches the
     * enabled state to the current location.
     */
    public void refreshMenu() {
        IMenuService service =
            (IMenuService)PlatformUI.getWorkbench().getService(IMenuService.class);
        service.populateContributionManager(toolBarManager, "toolbar:com.fensalix.bfolders.main");
        updateEnabled(WorkbenchController.getInstance().getContext().getCurrentLocation());
    }

    /**
     * Set focus to the search text box
     */
    public void focusSearch() {
        searchText.setFocus();
    }

    /**
     * Skipped once disposed. Needs both a transaction and a location; for example, the logout path
     * passes a null transaction and the text becomes empty. Otherwise ItemDescriber writes the
     * data view and folder description into the box.
     */
    final void updateSummary(SelectionState state, Transaction trans) {
        if (isDisposed()) return;

        if (trans != null && state != null) {
            final StringBuilder sb = new StringBuilder();
            ItemDescriber.appendDescription(state.getDataView(), state.getFolder(), true, true, trans, sb);
            summaryText.setText(sb.toString());
        } else {
            summaryText.setText("");
        }
    }

}
