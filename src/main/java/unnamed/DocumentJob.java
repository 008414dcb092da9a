/*
 * Eclipse Job that hands an operation to WorkbenchController.loadDocument, adapting the Eclipse
 * progress monitor to the database's. It then passes the resulting status to the optional
 * callback.
 */
package unnamed;

import com.fensalix.bfolders.base.ResultHandler;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Runs an operation through the history in the background.
 */
class DocumentJob extends Job {
    final WorkbenchController owner;
    private final UndoableOperation element;
    private final ResultHandler callback;

    DocumentJob(WorkbenchController owner, UndoableOperation element, ResultHandler callback) {
        // The job is named by the operation's string form; String.valueOf gives "null" for a null
        // operation.
        super(String.valueOf(element));
        this.owner = owner;
        this.element = element;
        this.callback = callback;
    }

    @Override
    protected IStatus run(IProgressMonitor monitor) {
        OperationStatus result = owner.loadDocument(element, Adapters.toDbMonitor(monitor), null);
        if (callback != null) {
            callback.handle(result);
        }
        // OK is returned whatever loadDocument reports, so the outcome reaches callers only
        // through the callback.
        return Status.OK_STATUS;
    }
}
