/*
 * Listens to Eclipse job lifecycle events and writes a debug log line only when a TrackedJob is
 * scheduled; every other event is ignored.
 */
package unnamed;

import com.fensalix.db.Log;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;

class JobLogListener 
	implements IJobChangeListener {
	
	/**
	 * The target of the 
	 * method call
	 */
	final WorkbenchController owner;
	
	/**
	 * Constructor
	 * @param owner the target of the call
	 */
	JobLogListener(WorkbenchController owner){
		this.owner = owner;
	}
	
	@Override
	public void sleeping(IJobChangeEvent event) {
	}

	@Override
	public void scheduled(IJobChangeEvent event) {
		// Jobs of other types are scheduled without logging; only TrackedJob instances produce an
		// entry, which carries the job's name.
		if (event.getJob() instanceof TrackedJob)
			Log.debug("Job scheduled: " + event.getJob().getName());
	}
	
	@Override
	public void running(IJobChangeEvent event) {
	}

	@Override
	public void done(IJobChangeEvent event) {
	}

	@Override
	public void awake(IJobChangeEvent event) {
	}

	@Override
	public void aboutToRun(IJobChangeEvent event) {
	}
}
