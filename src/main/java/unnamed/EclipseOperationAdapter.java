/*
 * Lets an application UndoableOperation run inside the Eclipse operation history. Execute, undo
 * and redo each wrap the Eclipse progress monitor and adaptable info in application adapters, call
 * the wrapped operation, and turn its result back into an Eclipse IStatus through Adapters. The
 * adapter always reports the single workspace undo context, so adding or removing contexts has no
 * effect.
 */
package unnamed;

import org.eclipse.core.commands.operations.IAdvancedUndoableOperation2;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public class EclipseOperationAdapter implements IAdvancedUndoableOperation2,
        IUndoableOperation {
    /**
     * The wrapped operation; each query and action is forwarded to it.
     */
    UndoableOperation operation;

    public EclipseOperationAdapter(
            UndoableOperation operation) {
        this.operation = operation;
    }

    /**
     * Contexts are fixed to the workspace context, so any context added here is ignored.
     */
    @Override
    public void addContext(IUndoContext contextToAdd) {

    }

    @Override
    public boolean canExecute() {
        return this.operation.canExecute();
    }

    @Override
    public boolean canRedo() {
        return this.operation.canRedo();
    }

    @Override
    public boolean canUndo() {
        return this.operation.canUndo();
    }

    /**
     * Disposing the adapter also disposes the wrapped operation.
     */
    @Override
    public void dispose() {
        this.operation.dispose();
    }

    @Override
    public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
        // The monitor is wrapped on every call so the operation receives the application's monitor
        // type.
        ProgressMonitorAdapter monitor2 = new ProgressMonitorAdapter(
                monitor);
        return Adapters.toStatus(this.operation.execute(monitor2,
                Adapters.wrapAdaptable(info)));
    }

    @Override
    public IUndoContext[] getContexts() {
        return new IUndoContext[]
                { Adapters.workspaceUndoContext };
    }

    @Override
    public String getLabel() {
        return this.operation.getLabel();
    }

    @Override
    public boolean hasContext(IUndoContext context) {
        // A null context matches nothing. Otherwise the given context decides whether it matches
        // the workspace context.
        return context != null ? context
                .matches(Adapters.workspaceUndoContext) : false;
    }

    @Override
    public IStatus redo(IProgressMonitor monitor, IAdaptable info) {
        ProgressMonitorAdapter monitor2 = new ProgressMonitorAdapter(
                monitor);
        return Adapters.toStatus(this.operation.redo(monitor2,
                Adapters.wrapAdaptable(info)));
    }

    @Override
    public void removeContext(IUndoContext contextToRemove) {

    }

    @Override
    public IStatus undo(IProgressMonitor monitor, IAdaptable info) {
        ProgressMonitorAdapter monitor2 = new ProgressMonitorAdapter(
                monitor);
        return Adapters.toStatus(this.operation.undo(monitor2,
                Adapters.wrapAdaptable(info)));
    }

    @Override
    public IStatus computeExecutionStatus(IProgressMonitor monitor) {
        // Returns null instead of a status. setQuietCompute below likewise ignores its flag.
        return null;
    }

    @Override
    public void setQuietCompute(boolean b) {

    }

    @Override
    public boolean runInBackground() {
        return operation.runInBackground();
    }
}
