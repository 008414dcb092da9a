package unnamed;

/**
 * Base of the undo and redo commands: follows the operation history of the
 * workspace undo context and shows the label of the operation they would run.
 */
public abstract class AbstractFolderView extends ActionBase implements LabelledAction
{
	// The undo context of the operations
	protected Identifiable folder = Adapters.toUndoContextKey(Adapters.workspaceUndoContext);

	private ResultListener historyListener = new EventDispatcher(this);

	public AbstractFolderView()
	{
		controller.createLayout().addListener(historyListener);
	}

	/** Updates the label of the command. */
	public abstract void reloadItems();

	/** Called when the operation was changed; drops its history. */
	public abstract void onDispose();

	/** True if there is an operation to run. */
	public abstract boolean canEdit();

	/** The operation that would run. */
	public abstract UndoableOperation getViewType();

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
		controller.createLayout().removeListener(historyListener);
		super.dispose();
	}
}
