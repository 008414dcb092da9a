/*
 * Shows a list of login entries and lets the user pick one to fill in, with optional auto-fill
 * modes. setItems must be called before the dialog is opened: createDialogArea reads the
 * scrollable flag, and populate reads the items and message. createDialogArea builds empty
 * placeholders and hands a load callback to WorkbenchController.execute, which later calls
 * populate with a transaction or null. Choosing an entry calls handle, which schedules an
 * ItemUpdateJob with the waiter and closes. Cancel and a failed load both signal the waiter
 * instead.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.utils.BaseDialog;
import com.fensalix.db.Transaction;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class LoginAidDialog extends BaseDialog implements LoginAidHandler {
	
	Button autoFillButton;
	Button autoFillAndSubmitButton;
	private ScrolledComposite scrolledComposite;
	private List items;
	private String message;
	private SyncResultWaiter listener;
	CredentialAction handler;
	Object selectedItem;
	private Label messageLabel;
	private Composite contentComposite;
	private GridData contentLayoutData;
	private boolean scrollable;

	public LoginAidDialog(Shell parentShell) {
		super(parentShell, Messages.getMessage("loginAidOperationDialog.title"), true);
	}
	
	public void setItems (List items, SyncResultWaiter listener, String message) {
		this.items = items;
		this.message = message;
		this.listener = listener;
		// Lists of more than 10 items get scroll bars and a capped height; for example 11 items
		// scroll and 10 do not.
		scrollable = this.items.size() > 10;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite dialogComposite = (Composite)super.createDialogArea(parent);
		
		messageLabel = new Label(dialogComposite, SWT.NONE);
		GridData titleLayoutData = new GridData(SWT.FILL,SWT.CENTER,true,false,1,1);
		messageLabel.setLayoutData(titleLayoutData);
		
		// Placeholder text; populate replaces it with the real message once the items are loaded.
		messageLabel.setText("msg");
		
		if (scrollable){
			scrolledComposite = new ScrolledComposite(dialogComposite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		} else {
			scrolledComposite = new ScrolledComposite(dialogComposite, SWT.BORDER);
		}
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setExpandVertical(true);
		// Kept in a field so populate can later set a height hint on the scroll area.
		contentLayoutData = new GridData(SWT.CENTER,SWT.CENTER,false,false,1,1);
		scrolledComposite.setLayoutData(contentLayoutData);
		
		contentComposite = new Composite(scrolledComposite, SWT.NONE);
		contentComposite.setLayout(new GridLayout(1,false));
		scrolledComposite.setContent(contentComposite);
		
		autoFillButton = new Button(dialogComposite, SWT.CHECK);
		GridData primarySelectLayoutData = new GridData(SWT.LEFT,SWT.CENTER,true,false,1,1);
		autoFillButton.setLayoutData(primarySelectLayoutData);
		autoFillButton.setText(Messages.getMessage("loginAidOperationDialog.autoFill"));
		// The two check boxes each get a listener built with this dialog; at most one mode value
		// is read in handle.
		autoFillButton.addSelectionListener(new UncheckSecondaryListener(this));
		
		autoFillAndSubmitButton = new Button(dialogComposite, SWT.CHECK);
		GridData secondarySelectLayoutData = new GridData(SWT.LEFT,SWT.CENTER,true,false,1,1);
		autoFillAndSubmitButton.setLayoutData(secondarySelectLayoutData);
		autoFillAndSubmitButton.setText(Messages.getMessage("loginAidOperationDialog.autoFillAndSubmit"));
		
		autoFillAndSubmitButton.addSelectionListener(new UncheckPrimaryListener(this));
		
		loadItems();
		
		return dialogComposite;
	}
	
	private void loadItems () {
		WorkbenchController.getInstance().execute(new LoginAidLoadCallback(this));
	}

	/**
	 * A null transaction means loading failed; cancelPressed closes the dialog and signals the
	 * waiter.
	 */
	final void populate(Transaction transaction) {
		if (transaction == null){
			cancelPressed();
			return;
		}
		
		messageLabel.setText(message);
		
		// One LoginAidComposite per item, labelled from its jlas:title and jlas:user properties,
		// each reporting a choice back through handle.
		if (items.size()!=0){
			for (Object item : items){
				LoginAidComposite comp = new LoginAidComposite(contentComposite, SWT.NONE);
				GridData primarySelectLayoutData = new GridData(SWT.FILL,SWT.CENTER,false,false,1,1);
				comp.setLayoutData(primarySelectLayoutData);
				
				comp.setStatus(item,
						transaction.getPropertyAsString(item, "jlas:title"),
						transaction.getPropertyAsString(item, "jlas:user"));
				comp.setHandler(this);
			}
			// Setting the minimum size to the content's natural size makes the expanding scrolled
			// composite show scroll bars instead of squeezing the rows.
			scrolledComposite.setMinSize(contentComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
			if (scrollable){
				Point p = contentComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
				scrolledComposite.setMinSize(p);
				
				// Multiplies the scroll step by 10 so the wheel and arrows move several lines at a
				// time through a long list.
				scrolledComposite.getVerticalBar().setIncrement(scrolledComposite.getVerticalBar().getIncrement() * 10);
				
				// Caps the visible list at 300 pixels high; only lists long enough to scroll get
				// this cap.
				contentLayoutData.heightHint = 300;
			}
		} else {
			// With no items the scroll area is hidden and excluded, so it takes no space in the
			// layout.
			scrolledComposite.setVisible(false);
			((GridData)scrolledComposite.getLayoutData()).exclude = true;
		}
		
		// The auto-fill check boxes appear only when there is exactly one item; otherwise they are
		// hidden and excluded from the layout.
		boolean showSelect = items.size() == 1;
		
		autoFillButton.setVisible(showSelect);
		((GridData)autoFillButton.getLayoutData()).exclude = !showSelect;
		
		autoFillAndSubmitButton.setVisible(showSelect);
		((GridData)autoFillAndSubmitButton.getLayoutData()).exclude = !showSelect;
		// the logins come after the dialog has opened
		getShell().pack();
	}

	@Override
	protected Control createButtonBar(Composite parent) {
		Control bottomBar = super.createButtonBar(parent);
		((GridData)bottomBar.getLayoutData()).horizontalAlignment = GridData.CENTER;
		return bottomBar;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {

		// The only button is Close, using CANCEL_ID, so pressing it goes through cancelPressed and
		// signals the waiter.
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CLOSE_LABEL, false);

	}

	@Override
	public void handle(Object item, CredentialAction credentialAction){
		handler = credentialAction;
		selectedItem = item;
		// fm stays null when neither box is checked; if both are checked, AUTOFILL wins because it
		// is tested first.
		FillMode fm = null;
		if (autoFillButton.getSelection()){
			fm = FillMode.AUTOFILL;
		} else if (autoFillAndSubmitButton.getSelection()){
			fm = FillMode.AUTOFILLANDSUBMIT;
		}
		// The waiter goes to the job instead of being signalled here; close() does not pass
		// through cancelPressed, so it is not signalled twice.
		new ItemUpdateJob(item, credentialAction, fm, FormContext.DESKTOP, listener).scheduleNow();
		close();
	}

	@Override
	protected void cancelPressed() {
		super.cancelPressed();
		// Signals after the dialog closes so whoever waits on the result is released on cancel.
		listener.signal();
	}
	
}
