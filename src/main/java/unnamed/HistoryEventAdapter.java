package unnamed;

/**
 * An event of the operation history (the kind is an OperationHistoryEvent type).
 */
public class HistoryEventAdapter
{
	private final int kind;

	public HistoryEventAdapter(int kind, OperationHistory history, UndoableOperation operation)
	{
		this.kind = kind;
	}

	public int getKind()
	{
		return kind;
	}
}
