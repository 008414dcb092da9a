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

public class WorkbenchOperationHistory implements ItemStatus {

    List listeners = new LinkedList();

    @Override
    public boolean isEditable() {
        if (PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().getUndoHistory(Adapters.workspaceUndoContext).length != 0)
            return false;
        return true;
    }

    @Override
    public boolean isVisible() {
        if (PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().getRedoHistory(Adapters.workspaceUndoContext).length != 0)
            return false;
        return true;
    }

    @Override
    public OperationStatus copyNode(UndoableOperation node, IProgressMonitor monitor, ServiceLocator locator) {
        try {
            return Adapters.wrapStatus(PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().execute(Adapters.toOperation(node), Adapters.toEclipseMonitor(monitor), Adapters.toAdaptable(locator)));
        } catch (ExecutionException e) {
            BaseController.getInstance().reportError(e);
            return new SimpleStatus(SimpleStatus.SEVERITY_ERROR, e.getMessage(), e);
        }
    }

    @Override
    public OperationStatus copyFolder(Identifiable node, IProgressMonitor monitor, ServiceLocator locator) {
        try {
            return Adapters.wrapStatus(PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().undo(Adapters.toUndoContext(node), Adapters.toEclipseMonitor(monitor), Adapters.toAdaptable(locator)));
        } catch (ExecutionException e) {
            BaseController.getInstance().reportError(e);
            return new SimpleStatus(SimpleStatus.SEVERITY_ERROR, e.getMessage(), e);
        }
    }

    @Override
    public OperationStatus moveFolder(Identifiable node, IProgressMonitor monitor, ServiceLocator locator) {
        try {
            return Adapters.wrapStatus(PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().redo(Adapters.toUndoContext(node), Adapters.toEclipseMonitor(monitor), Adapters.toAdaptable(locator)));
        } catch (ExecutionException e) {
            BaseController.getInstance().reportError(e);
            return new SimpleStatus(SimpleStatus.SEVERITY_ERROR, e.getMessage(), e);
        }
    }

    @Override
    public void delete(UndoableOperation node) {
        PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().add(Adapters.toOperation(node));
    }

    @Override
    public UndoableOperation getFolderNode(Identifiable node) {
        if (node != null) {
            IUndoableOperation operation = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().getUndoOperation(Adapters.toUndoContext(node));
            if (operation != null)
                return Adapters.wrapOperation(operation);
        }
        return null;
    }

    @Override
    public UndoableOperation getParentNode(Identifiable node) {
        if (node != null) {
            IUndoableOperation operation = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().getRedoOperation(Adapters.toUndoContext(node));
            if (operation != null)
                return Adapters.wrapOperation(operation);
        }
        return null;
    }

    @Override
    public UndoableOperation[] getChildNodes(Identifiable node) {
        return null;
    }

    @Override
    public UndoableOperation[] getSubfolders(Identifiable node) {
        return null;
    }

    @Override
    public boolean isExpanded(Identifiable node) {
        return (node == null ? false : PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().canRedo(Adapters.toUndoContext(node)));
    }

    @Override
    public boolean isFolderEmpty(Identifiable node) {
        return (node == null ? false : PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().canUndo(Adapters.toUndoContext(node)));
    }

    @Override
    public void addListener(ResultListener listener) {
        HistoryListenerAdapter hla = new HistoryListenerAdapter(this, listener);
        PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().addOperationHistoryListener(hla);
        listeners.add(hla);
    }

    @Override
    public void removeListener(ResultListener listener) {
        ListIterator iterator = listeners.listIterator();
        while (iterator.hasNext()) {
            IOperationHistoryListener l = (IOperationHistoryListener) iterator.next();
            if (((HistoryListenerAdapter) l).listener == listener) {
                PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().removeOperationHistoryListener(l);
                iterator.remove();
                break;
            }
        }
    }

    @Override
    public void refreshFolder(Identifiable node, boolean undo, boolean redo, boolean approved) {
        PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().dispose(Adapters.toUndoContext(node), undo, redo, approved);
    }

    @Override
    public void refresh() {

    }

}
