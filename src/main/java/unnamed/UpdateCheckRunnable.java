/*
 * Reports a finished update job: an OK status shows its updates through the listener's app, and
 * any other status logs the status exception.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.Activator;

import org.eclipse.update.ui.UpdateJob;

class UpdateCheckRunnable implements Runnable
{
	final JobDoneListener owner;

	UpdateCheckRunnable(JobDoneListener jobDoneListener, UpdateJob running)
	{
		owner = jobDoneListener;
		job = running;
	}

	private final UpdateJob job;

	@Override
	public void run()
	{
		if(job.getStatus().isOK())
			WorkbenchController.showUpdates(owner.app, job.getUpdates());
		else
			Activator.logError("Auto-check for updates", job.getStatus().getException());
	}
}
