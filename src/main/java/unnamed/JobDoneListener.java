/*
 * When the tracked update job finishes, whatever its result, passes an UpdateCheckRunnable holding
 * this listener and that job to the controller's postToUi.
 */
package unnamed;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.update.ui.UpdateJob;

class JobDoneListener extends JobChangeAdapter {
    final WorkbenchController app;
    private final UpdateJob job;

    JobDoneListener(WorkbenchController app, UpdateJob job) {
        super();
        this.app = app;
        this.job = job;
    }

    @Override
    public void done(IJobChangeEvent event) {
        this.app.postToUi(new UpdateCheckRunnable(this, this.job));
    }
}
