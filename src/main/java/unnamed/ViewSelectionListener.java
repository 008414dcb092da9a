/*
 * Forwards any selection on its widget to the owning LoginAidComposite as a view action, ignoring
 * the event details.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ViewSelectionListener extends SelectionAdapter
{
	final LoginAidComposite	owner;

	ViewSelectionListener( LoginAidComposite loginaidcomposite )
	{
		super();
		owner = loginaidcomposite;
	}
	
	public void widgetSelected( SelectionEvent event )
	{
		owner.onAction( CredentialAction.VIEW );
	}
}
