package unnamed;

public class TaskItemType2 extends ViewBase
{
	public TaskItemType2()
	{
		super(ElementKind.TASK);
	}
}
