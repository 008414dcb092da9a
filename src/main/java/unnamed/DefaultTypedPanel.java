package unnamed;

public class DefaultTypedPanel extends  TypedPanel
{

	public DefaultTypedPanel()
	{
	    super(ElementKind.PANEL);
	}
    
}
