/*
 * Implements the application's undo and redo history on top of the Eclipse workbench operation
 * history, and each call reaches the platform history through PlatformUI. Operations, monitors,
 * locators and nodes are converted by Adapters on the way in, and statuses and operations are
 * wrapped on the way out. The two emptiness checks use the workspace undo context, while the other
 * queries use the context derived from the node. Listener adapters are kept in a local list so
 * they can be found and unregistered by the original listener. Failures during execute, undo or
 * redo are reported to the base controller and returned as error statuses instead of being thrown.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.db.IProgressMonitor;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistoryListener;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.ui.PlatformUI;

public class WorkbenchOperationHistory implements UndoRedoHistory {

    /**
     * Holds the HistoryListenerAdapter instances registered with the platform, one for each
     * addListener call.
     */
    List listeners = new LinkedList();

    @Override
    public boolean isUndoHistoryEmpty() {
        // Empty means there is no undoable operation in the workspace context; no node is
        // involved.
        if (PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().getUndoHistory(Adapters.workspaceUndoContext).length != 0)
            return false;
        return true;
    }

    @Override
    public boolean isRedoHistoryEmpty() {
        if (PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().getRedoHistory(Adapters.workspaceUndoContext).length != 0)
            return false;
        return true;
    }

    @Override
    public OperationStatus execute(UndoableOperation node, IProgressMonitor monitor, ServiceLocator locator) {
        try {
            // The node is adapted before it enters the history, so the platform history holds the
            // adapted operation.
            return Adapters.wrapStatus(PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().execute(Adapters.toOperation(node), Adapters.toEclipseMonitor(monitor), Adapters.toAdaptable(locator)));
        } catch (ExecutionException e) {
            BaseController.getInstance().reportError(e);
            // After the error is reported, the ExecutionException becomes an error-severity status
            // that carries its message and the exception itself.
            return new SimpleStatus(SimpleStatus.SEVERITY_ERROR, e.getMessage(), e);
        }
    }

    @Override
    public OperationStatus undo(Identifiable node, IProgressMonitor monitor, ServiceLocator locator) {
        try {
            // The node chooses which undo context is undone.
            return Adapters.wrapStatus(PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().undo(Adapters.toUndoContext(node), Adapters.toEclipseMonitor(monitor), Adapters.toAdaptable(locator)));
        } catch (ExecutionException e) {
            BaseController.getInstance().reportError(e);
            return new SimpleStatus(SimpleStatus.SEVERITY_ERROR, e.getMessage(), e);
        }
    }

    @Override
    public OperationStatus redo(Identifiable node, IProgressMonitor monitor, ServiceLocator locator) {
        try {
            return Adapters.wrapStatus(PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().redo(Adapters.toUndoContext(node), Adapters.toEclipseMonitor(monitor), Adapters.toAdaptable(locator)));
        } catch (ExecutionException e) {
            BaseController.getInstance().reportError(e);
            return new SimpleStatus(SimpleStatus.SEVERITY_ERROR, e.getMessage(), e);
        }
    }

    @Override
    public void add(UndoableOperation node) {
        PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().add(Adapters.toOperation(node));
    }

    @Override
    public UndoableOperation getUndoOperation(Identifiable node) {
        // A null node, or a history with nothing to undo, yields null, so callers must check the
        // result.
        if (node != null) {
            IUndoableOperation operation = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().getUndoOperation(Adapters.toUndoContext(node));
            if (operation != null)
                return Adapters.wrapOperation(operation);
        }
        return null;
    }

    @Override
    public UndoableOperation getRedoOperation(Identifiable node) {
        if (node != null) {
            IUndoableOperation operation = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().getRedoOperation(Adapters.toUndoContext(node));
            if (operation != null)
                return Adapters.wrapOperation(operation);
        }
        return null;
    }

    @Override
    public UndoableOperation[] getChildNodes(Identifiable node) {
        // Returns null, not an empty array; callers must handle null.
        return null;
    }

    @Override
    public UndoableOperation[] getSubfolders(Identifiable node) {
        return null;
    }

    @Override
    public boolean canRedo(Identifiable node) {
        // A null node means nothing can be redone, and the platform is not asked.
        return (node == null ? false : PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().canRedo(Adapters.toUndoContext(node)));
    }

    @Override
    public boolean canUndo(Identifiable node) {
        return (node == null ? false : PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().canUndo(Adapters.toUndoContext(node)));
    }

    @Override
    public void addListener(ResultListener listener) {
        // Each call wraps the listener in a new adapter, so adding the same listener twice
        // registers two adapters.
        HistoryListenerAdapter hla = new HistoryListenerAdapter(this, listener);
        PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().addOperationHistoryListener(hla);
        listeners.add(hla);
    }

    @Override
    public void removeListener(ResultListener listener) {
        ListIterator iterator = listeners.listIterator();
        while (iterator.hasNext()) {
            IOperationHistoryListener l = (IOperationHistoryListener) iterator.next();
            // Matching uses the identity of the original listener, and only the first match is
            // removed, so a listener added twice needs two removals.
            if (((HistoryListenerAdapter) l).listener == listener) {
                PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().removeOperationHistoryListener(l);
                iterator.remove();
                break;
            }
        }
    }

    @Override
    public void dispose(Identifiable node, boolean undo, boolean redo, boolean approved) {
        // Disposes operations in the node's context, passing the three flags through unchanged.
        PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().dispose(Adapters.toUndoContext(node), undo, redo, approved);
    }

    @Override
    public void refresh() {

    }

}
