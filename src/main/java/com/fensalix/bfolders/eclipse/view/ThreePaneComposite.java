/*
 * Places the folder tree, item list and details pane side by side in a SashForm, and keeps their
 * relative widths in a static array shared by all instances, loaded from and saved to a memento. A
 * listener on the workbench context switches to a compact layout, with the tree at weight zero,
 * while the location's data view is LIST_ONLY. It captures the current weights before doing so, so
 * they can be restored when compact mode ends. initPanes must follow construction to give the
 * panes the part site and service registry and to apply saved weights. Disposal removes the
 * listener and captures the final weights unless the layout is compact.
 */
package com.fensalix.bfolders.eclipse.view;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IWorkbenchPartSite;

import unnamed.ElementKind;
import unnamed.LocationChangeEvent;
import unnamed.LocationChangeListener;
import unnamed.ServiceRegistry;
import unnamed.WorkbenchController;

public class ThreePaneComposite extends Composite {

    // Compact layout: folder tree hidden, item list twice the size of the details pane
    private static final int DEFAULT_WEIGHTS[] = { 0, 2, 1 };

    // Weights saved to and loaded from the memento:
    static int savedWeights[];

    /**
     * Memento keys, one per pane in SashForm child order: 0 tree, 1 list, 2 details.
     */
    private static final String PANE2_KEY = "threepane2";
    private static final String PANE1_KEY = "threepane1";
    private static final String PANE0_KEY = "threepane0";

    private ItemListComposite itemListPane;
    private FolderTreeComposite folderTreePane;
    private ItemDetailsComposite itemDetailsPane;
    private SashForm sashForm;

    /**
     * True while the current data view is LIST_ONLY; it decides whether weights are captured or
     * restored.
     */
    boolean compactLayout;

    private final ServiceRegistry serviceRegistry = new ServiceRegistry(WorkbenchController.getInstance());

    private final LocationChangeListener sessionListener = new LocationChangeListener() {
        @Override
        public void onLocationChanged(LocationChangeEvent event) {
            // Only state changes can change the data view, so content-only events are skipped.
            if (!event.stateChanged()) return;

            // A null state counts as not compact.
            final boolean compact = event.getState() != null && event.getState().getDataView() == ElementKind.LIST_ONLY;
            // Acting only on a transition stops a second compact event from capturing the compact
            // weights over the user's weights.
            if (compactLayout != compact) {
                compactLayout = compact;
                applyLayout();
            }
        }
    };


    /**
     * On entering compact mode, stores the on-screen weights before replacing them; on leaving,
     * puts the stored weights back if any exist, otherwise the compact weights stay.
     */
    final void applyLayout() {
        if (compactLayout) {
            captureWeights();
            sashForm.setWeights(DEFAULT_WEIGHTS);
        } else {
            restoreWeights();
        }
    }

    public ThreePaneComposite(Composite parent, int style) {
        super(parent, style);
        setLayout(new FillLayout(SWT.HORIZONTAL));
        // Panes are laid out in creation order, which fixes each pane's index in every weights
        // array.
        this.sashForm = new SashForm(this, SWT.NONE);
        this.folderTreePane = new FolderTreeComposite(sashForm, SWT.BORDER);
        this.itemListPane = new ItemListComposite(sashForm, SWT.BORDER);
        this.itemDetailsPane = new ItemDetailsComposite(sashForm, SWT.BORDER);
        // Equal split until initPanes applies saved weights.
        sashForm.setWeights(new int[] { 1, 1, 1 });

        addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                cleanup();
            }
        });

        // Removed again in cleanup, which the dispose listener above runs.
        WorkbenchController.getInstance().getContext().addListener(sessionListener);
    }

    /**
     * Registers the ElementAdapterService before the list and tree panes receive the registry,
     * then applies any saved weights.
     */
    void initPanes(IWorkbenchPartSite partSite) {
        serviceRegistry.put(ElementAdapterService.class, new ElementAdapterService());
        itemListPane.initialize(partSite, serviceRegistry);
        itemDetailsPane.attachSite(partSite);
        folderTreePane.initialize(partSite, serviceRegistry);
        restoreWeights();
        // Captures the last user layout when the sash is disposed, so a later saveWeights writes
        // it. In compact mode the screen shows the fixed compact weights, so the earlier capture
        // is kept.
        sashForm.addDisposeListener(new DisposeListener() {
            @Override
            public void widgetDisposed(DisposeEvent e) {
                if (!compactLayout) captureWeights();
            }
        });
    }

    /**
     * In normal mode, {333,333,333} gives an equal split, the same ratio as {1,1,1}. Any exception
     * from setWeights is swallowed.
     */
    void resetWeights() {
        try {
            if (compactLayout) {
                sashForm.setWeights(DEFAULT_WEIGHTS);
            } else {
                sashForm.setWeights(new int[] { 333, 333, 333 });
            }
        } catch (Throwable e) {
            // Ignore exceptions
        }
    }

    /**
     * A missing key makes getInteger return null, and unboxing it throws, so savedWeights ends up
     * null rather than partly filled.
     */
    static void loadWeights(IMemento memento) {
        try {
            savedWeights = new int[] {
                  memento.getInteger(PANE0_KEY),
                  memento.getInteger(PANE1_KEY),
                  memento.getInteger(PANE2_KEY) };
        } catch (Throwable e) {
            // Missing or invalid values: no saved weights
            savedWeights = null;
        }
    }

    /**
     * Writes nothing when no weights were loaded or captured. loadWeights and captureWeights only
     * store arrays of three entries, which indexes 0 to 2 rely on.
     */
    static void saveWeights(IMemento memento) {
        if (savedWeights != null) {
            memento.putInteger(PANE0_KEY,savedWeights[0]);
            memento.putInteger(PANE1_KEY,savedWeights[1]);
            memento.putInteger(PANE2_KEY,savedWeights[2]);
        }
    }

    private void restoreWeights() {
        if (savedWeights != null) {
            sashForm.setWeights(savedWeights);
        }
    }

    /**
     * Skipped once the sash is disposed. Arrays of another length are never stored, so saveWeights
     * can index three entries.
     */
    final void captureWeights() {
        if (sashForm == null || sashForm.isDisposed()) return;
        final int[] weights = sashForm.getWeights();
        if (weights.length != 3) return;
        savedWeights = weights;
    }

    /**
     * Set focus to item list
     */
    public void focusItemList() {
        itemListPane.setFocus();

    }

    /**
     * Set focus to folder tree
     */
    public void focusFolderTree() {
        folderTreePane.setFocus();
    }

    Control getFolderTreeControl() {
        return folderTreePane.getTree();
    }

    Control getItemListControl() {
        return itemListPane.tableViewer.getControl();
    }

    public ItemListComposite getItemListPane() {
        return itemListPane;
    }

    public FolderTreeComposite getFolderTreePane() {
        return folderTreePane;
    }

    /**
     * Focus goes to the item list, as in focusItemList.
     */
    @Override
    public boolean setFocus() {
        return itemListPane.setFocus();
    }

    /**
     * Refreshes the service registry and unregisters the location listener added in the
     * constructor.
     */
    protected void cleanup() {
        getServiceRegistry().refresh();
        WorkbenchController.getInstance().getContext().removeListener(sessionListener);
    }

    public ServiceRegistry getServiceRegistry() {
        return serviceRegistry;
    }

    private final UiRecoveringTestSupport testSupport = new UiRecoveringTestSupport(this);

    public UiRecoveringTestSupport getTestSupport() {
        return testSupport;
    }

}
