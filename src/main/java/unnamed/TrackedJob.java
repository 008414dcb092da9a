/*
 * Runs a TraceableJob as an Eclipse job: the Eclipse monitor is adapted for the database layer,
 * the task's result is turned into an IStatus, and a containment becomes the job's scheduling
 * rule.
 */
package unnamed;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * The Eclipse job that runs a TraceableJob.
 */
class TrackedJob extends Job implements Task {
    final TraceableJob operation;

    TrackedJob(String name, TraceableJob operation) {
        super(name);
        this.operation = operation;
    }

    @Override
    protected IStatus run(IProgressMonitor monitor) {
        IStatus status = Adapters.toStatus(operation.createTask(Adapters.toDbMonitor(monitor)));
        // A null status counts as success.
        return status == null ? Status.OK_STATUS : status;
    }

    @Override
    public void setCompletionHandler(Containment containment) {
        setRule(Adapters.getSchedulingRule(containment));
    }
}
