/*
 * Answer listener that takes the entered string as the template input, builds a
 * SaveAsTemplateOperation from it and opens it through the action's controller.
 */
package unnamed;

import com.fensalix.bfolders.base.AnswerListener;

class StringInputHandler
	implements AnswerListener
{
	final SaveAsTemplateAction	owner;
	
	StringInputHandler( SaveAsTemplateAction saveasentrytemplateaction )
	{
		owner = saveasentrytemplateaction;
	}
	
	@Override
	public void accept( Object obj )
	{
		// The answer must be a String, or this cast throws ClassCastException.
		String s = (String)obj;
		SaveAsTemplateOperation operation = new SaveAsTemplateOperation( s );
		owner.controller.openDocument( operation, null );
	}
}
