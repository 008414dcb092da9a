/*
 * Wraps a Task made by the static factory and forwards naming, scheduling, cancelling and the user
 * and system flags to it. The constructor also records the creating thread and its full stack
 * trace, which toString prints so a job can be traced to where it was made. The static factory
 * must be set before any job is constructed.
 */
package unnamed;

import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.db.IProgressMonitor;

public abstract class TraceableJob {
	
	/**
	 * Package-private static shared by every job and returned by getSharedContext.
	 */
	static Locker sharedContext;
	static ItemFactory factory;
	
	public static Locker getSharedContext() {
		return sharedContext;
	}
	
	Task delegate;
	
	private String creationStackTrace;
	private Thread creatorThread;
	private Containment owner;
	
	
	public TraceableJob(String name) {
		super();
		// factory.create receives this before any subclass constructor has run, and a null factory
		// throws NullPointerException here.
		delegate = factory.create(name, this);
		
		StringBuffer sb = new StringBuffer();
		// Each stack frame is followed by ItemDescriber.LINE_SEPARATOR, so the stored trace has
		// one frame per separator.
		for(StackTraceElement el : Thread.currentThread().getStackTrace() ) {
			sb.append(el);
			sb.append(ItemDescriber.LINE_SEPARATOR);
		}
		creationStackTrace = sb.toString();
		creatorThread = Thread.currentThread();
		
	}

	protected abstract OperationStatus createTask( IProgressMonitor monitor );

	
	public final void setUser(boolean user){
		delegate.setUser(user);
	}
	public final void setSystem(boolean system) {
		delegate.setSystem(system);
	}

	public final void scheduleNow(){
		// Zero delay; scheduleAfter passes its delay unchanged to the same call.
		delegate.schedule(0);
	}
	
	public final void scheduleAfter( long delay ) {
		delegate.schedule(delay);
	}
		
	public final String getName() {
		return delegate.getName();
	}
	
	public boolean cancel() {
		return delegate.cancel();
	}
	
	/**
	 * Stores owner and also registers it as the task's completion handler, so getOwner and the
	 * task refer to the same object.
	 */
	public final void setOwner(Containment owner){
		this.owner = owner;
		delegate.setCompletionHandler(owner);
	}

	Containment getOwner() { return owner;	}
	
	@Override
	public String toString() {
		
		return "Job " + getName() + " Created by " + creatorThread + " With stack trace " + creationStackTrace;
	}
}
