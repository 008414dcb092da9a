/*
 * Adapts an Eclipse undoable operation to the application's UndoableOperation interface. Each
 * method forwards to the wrapped operation, and Adapters converts contexts, progress monitors, the
 * service locator and returned statuses between the two APIs. execute, redo and undo share one
 * error path: an ExecutionException is reported to the base controller and turned into a status
 * instead of being thrown.
 */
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
    public void addContext( Identifiable child ) {
        // The application context is converted to an Eclipse undo context before being added.
        // getContexts converts it back with toUndoContextKey.
        operation.addContext(Adapters.toUndoContext(child));
    }

    @Override
    public boolean canExecute() {
        return operation.canExecute();
    }

    @Override
    public boolean canRedo() {
        return operation.canRedo();
    }

    @Override
    public boolean canUndo() {
        return operation.canUndo();
    }

    @Override
    public void dispose() {
        operation.dispose();
    }

    @Override
    public OperationStatus execute( IProgressMonitor monitor,
            ServiceLocator context ) {
        try {
            // Both the monitor and the service locator are converted to their Eclipse forms, and
            // the Eclipse status is wrapped for the caller.
            IStatus status =
                    operation.execute(Adapters.toEclipseMonitor(monitor),
                            Adapters.toAdaptable(context));
            return Adapters.wrapStatus(status);
        } catch (ExecutionException e) {
            BaseController.getInstance().reportError(e);
            // The error is reported before returning, so callers get a status holding the
            // exception's message and the exception itself, and never the checked exception.
            return new SimpleStatus(4, e.getMessage(), e);
        }
    }

    @Override
    public Identifiable[] getContexts() {
        IUndoContext[] list = operation.getContexts();
        // The result has exactly as many entries as the wrapped operation's contexts, in the same
        // order, each converted back to an application key. An empty list gives an empty array.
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
    public boolean hasContext( Identifiable child ) {
        // A null context answers false without reaching the wrapped operation or the converter.
        return child != null ? operation.hasContext(Adapters
                .toUndoContext(child)) : false;
    }

    @Override
    public boolean runInBackground() {
        // The cast requires the wrapped operation to implement IAdvancedUndoableOperation2; any
        // other operation makes this call throw ClassCastException.
        return ((IAdvancedUndoableOperation2) operation).runInBackground();
    }

    @Override
    public void removeContext( Identifiable child ) {
    }

    /**
     * Attempts to redo the wrapped operation.
     */
    @Override
    public OperationStatus redo( IProgressMonitor monitor,
            ServiceLocator context ) {
        // Uses the same conversions and error path as execute, so a failed redo is reported and
        // returned as a status.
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
    public OperationStatus undo( IProgressMonitor monitor,
            ServiceLocator context ) {
        try {
            // Same conversions and error path as execute, with the conversion and status wrapping
            // done in one expression.
            return Adapters.wrapStatus(operation.undo(Adapters
                    .toEclipseMonitor(monitor), Adapters.toAdaptable(context)));
        } catch (ExecutionException e) {
            BaseController.getInstance().reportError(e);
            return new SimpleStatus(4, e.getMessage(), e);
        }
    }

}
