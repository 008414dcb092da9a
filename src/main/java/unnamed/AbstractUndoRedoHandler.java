package unnamed;

/**
 * Base of the undo and redo commands: follows the operation history of the
 * workspace undo context and shows the label of the operation they would run.
 */
public abstract class AbstractUndoRedoHandler extends ActionBase implements LabelledAction
{
	// The undo context of the operations
	protected Identifiable undoContext = Adapters.toUndoContextKey(Adapters.workspaceUndoContext);

	private ResultListener historyListener = new EventDispatcher(this);

	public AbstractUndoRedoHandler()
	{
		// controller is set by ActionBase's field initializer, which runs before this body.
		controller.getOperationHistory().addListener(historyListener);
	}

	/** Updates the label of the command. */
	public abstract void updateLabel();

	/** Called when an operation did not end OK; drops its undo or redo history. */
	public abstract void flushHistory();

	/** True if there is an operation to run. */
	public abstract boolean hasOperation();

	/** The operation that would run. */
	public abstract UndoableOperation getOperation();

	/** The label format; %s is the label of the operation. */
	public abstract String getTitle();

	@Override
	public void updateElement(ElementStateSink element)
	{
		new FormattedMessageRunnable(this, element).run();
	}

	@Override
	public void dispose()
	{
		// Removes the listener added in the constructor before ActionBase clears its own state.
		controller.getOperationHistory().removeListener(historyListener);
		super.dispose();
	}
}
