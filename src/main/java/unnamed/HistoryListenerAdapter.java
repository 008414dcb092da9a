/*
 * Forwards each Eclipse operation history event to a ResultListener, wrapped by
 * Adapters.wrapHistoryEvent together with the owning WorkbenchOperationHistory.
 */
package unnamed;

import org.eclipse.core.commands.operations.IOperationHistoryListener;
import org.eclipse.core.commands.operations.OperationHistoryEvent;

/**
 * Passes the events of the Eclipse operation history to a ResultListener.
 */
class HistoryListenerAdapter implements IOperationHistoryListener
{
	final WorkbenchOperationHistory owner;
	final ResultListener listener;

	HistoryListenerAdapter(WorkbenchOperationHistory owner, ResultListener listener)
	{
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void historyNotification(OperationHistoryEvent event)
	{
		// The listener gets the wrapped event, never the raw Eclipse one.
		listener.onResult(Adapters.wrapHistoryEvent(event, owner));
	}
}
