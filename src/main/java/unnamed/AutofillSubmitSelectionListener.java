package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Turns a widget selection into an autofill-and-submit request on the owning LoginAidComposite,
 * without reading any detail of the event.
 */
class AutofillSubmitSelectionListener extends SelectionAdapter
{
	final LoginAidComposite	owner;

	AutofillSubmitSelectionListener( LoginAidComposite loginaidcomposite )
	{
		super();
		owner = loginaidcomposite;
	}
	
	public void widgetSelected( SelectionEvent event )
	{
		owner.onAction( CredentialAction.AUTOFILL_AND_SUBMIT );
	}
}
