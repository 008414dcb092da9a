package unnamed;

public class DefaultTypedPanel extends  ViewBase
{

	public DefaultTypedPanel()
	{
	    super(ElementKind.PANEL);
	}
    
}
