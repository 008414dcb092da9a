package unnamed;

/**
 * Schedulable unit of work with a name, user and system flags, a completion handler and
 * cancellation.
 */
public interface Task
{

	public void schedule( long delay );

	public String getName();

	public void setUser( boolean aFlag );

	public void setSystem( boolean aFlag );

	public void setCompletionHandler( Containment containment );

	public boolean cancel();
}
