/*
 * Synchronized flag: signal sets it, and consume returns its value and clears it in one step.
 */
package unnamed;

public class SignalFlag
{
	private boolean set;

	public synchronized void signal()
	{
		set = true;
	}

	public synchronized boolean consume()
	{
		boolean b = set;
		set = false;
		return b;
	}
}
