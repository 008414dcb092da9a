/*
 * Forwards any selection on its widget to the owning LoginAidComposite as an autofill action,
 * without looking at the event itself.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AutofillSelectionListener extends SelectionAdapter
{
	final LoginAidComposite	owner;

	AutofillSelectionListener( LoginAidComposite loginaidcomposite )
	{
		super();
		owner = loginaidcomposite;
	}
	
	public void widgetSelected( SelectionEvent event )
	{
		owner.onAction( CredentialAction.AUTOFILL );
	}
}
