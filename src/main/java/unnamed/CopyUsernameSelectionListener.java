/*
 * Forwards any selection on its widget to the owning LoginAidComposite as a copy-username action,
 * ignoring the event details.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CopyUsernameSelectionListener extends SelectionAdapter
{
	final LoginAidComposite	owner;

	CopyUsernameSelectionListener( LoginAidComposite loginaidcomposite )
	{
		super();
		owner = loginaidcomposite;
	}
	
	public void widgetSelected( SelectionEvent event )
	{
		owner.onAction( CredentialAction.COPY_USERNAME );
	}
}
