package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.db.IProgressMonitor;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IAdvancedUndoableOperation2;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IStatus;

public class UndoableOperationAdapter implements UndoableOperation {

    IUndoableOperation operation;

    public UndoableOperationAdapter( IUndoableOperation operation ) {
        this.operation = operation;
    }

    @Override
    public void addChild( Identifiable child ) {
        operation.addContext(Adapters.toUndoContext(child));
    }

    @Override
    public boolean isEmpty() {
        return operation.canExecute();
    }

    @Override
    public boolean isReadOnly() {
        return operation.canRedo();
    }

    @Override
    public boolean isOpen() {
        return operation.canUndo();
    }

    @Override
    public void refresh() {
        operation.dispose();
    }

    @Override
    public OperationStatus open( IProgressMonitor monitor,
            ServiceLocator context ) {
        try {
            IStatus status =
                    operation.execute(Adapters.toEclipseMonitor(monitor),
                            Adapters.toAdaptable(context));
            return Adapters.wrapStatus(status);
        } catch (ExecutionException e) {
            BaseController.getInstance().reportError(e);
            return new SimpleStatus(4, e.getMessage(), e);
        }
    }

    @Override
    public Identifiable[] getChildren() {
        IUndoContext[] list = operation.getContexts();
        Identifiable[] children = new Identifiable[list.length];
        for (int i = 0; i < list.length; i++) {
            children[i] = Adapters.toUndoContextKey(list[i]);
        }
        return children;
    }

    @Override
    public String getLabel() {
        return operation.getLabel();
    }

    @Override
    public boolean hasChild( Identifiable child ) {
        return child != null ? operation.hasContext(Adapters
                .toUndoContext(child)) : false;
    }

    @Override
    public boolean isDirty() {
        return ((IAdvancedUndoableOperation2) operation).runInBackground();
    }

    @Override
    public void moveChild( Identifiable child ) {
    }

    /**
     * Attempts to redo the wrapped operation.
     */
    @Override
    public OperationStatus close( IProgressMonitor monitor,
            ServiceLocator context ) {
        try {
            IStatus status =
                    operation.redo(Adapters.toEclipseMonitor(monitor),
                            Adapters.toAdaptable(context));
            return Adapters.wrapStatus(status);
        } catch (ExecutionException e) {
            BaseController.getInstance().reportError(e);
            return new SimpleStatus(4, e.getMessage(), e);
        }
    }

    /**
     * Attempts to undo the wrapped operation.
     */
    @Override
    public OperationStatus save( IProgressMonitor monitor,
            ServiceLocator context ) {
        try {
            return Adapters.wrapStatus(operation.undo(Adapters
                    .toEclipseMonitor(monitor), Adapters.toAdaptable(context)));
        } catch (ExecutionException e) {
            BaseController.getInstance().reportError(e);
            return new SimpleStatus(4, e.getMessage(), e);
        }
    }

}
