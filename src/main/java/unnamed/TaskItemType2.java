package unnamed;

public class TaskItemType2 extends ElementType
{
	public TaskItemType2()
	{
		super(ElementKind.TASK);
	}
}
