/*
 * View handler for the card templates view, since PANEL is the same instance as
 * ElementKind.TEMPLATES.
 */
package unnamed;

public class EditCardTemplatesHandler extends  ViewBase
{

	public EditCardTemplatesHandler()
	{
	    super(ElementKind.PANEL);
	}
    
}
