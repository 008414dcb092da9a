/*
 * A dialog that builds a character pool from the ticked kinds and fills a read-only preview with a
 * random password of the spinner's length. The checkbox, length and Generate listeners lead to
 * updatePreview, which regenerates the password, stores it for getPassword and enables OK only
 * when it is non-empty. Copy puts the current password on the clipboard.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.utils.UiUtils;

import java.security.SecureRandom;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * Generates a random password from the chosen kinds of characters.
 */
public class PasswordGeneratorDialog extends BannerDialog
{
	static final String UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	static final String LOWER = "abcdefghijklmnopqrstuvwxyz";
	static final String DIGITS = "0123456789";
	static final String SYMBOLS = "!#$%&*+-=?@^_~";

	/**
	 * One SecureRandom is shared by all dialogs, so each character is drawn from a cryptographic
	 * generator.
	 */
	private static SecureRandom random = new SecureRandom();

	private Button upperButton;
	private Button lowerButton;
	private Button digitsButton;
	private Button symbolsButton;
	private Spinner lengthSpinner;
	private Text previewText;
	private String password;

	public PasswordGeneratorDialog( Shell parent )
	{
		super( parent );
	}

	public String getPassword()
	{
		return password;
	}

	@Override
	protected Control createDialogArea( Composite parent )
	{
		setTitle( Messages.getMessage( "passwordGeneratorDialog.title" ) );
		setMessage( Messages.getMessage( "passwordGeneratorDialog.message" ) );

		Composite container = (Composite)super.createDialogArea( parent );
		Composite composite = new Composite( container, SWT.NONE );
		composite.setLayout( new GridLayout( 2, false ) );
		composite.setLayoutData( new GridData( GridData.FILL_BOTH ) );

		upperButton = createCheck( composite, "passwordGeneratorDialog.upper" );
		upperButton.addSelectionListener( new UpperCaseListener( this ) );
		lowerButton = createCheck( composite, "passwordGeneratorDialog.lower" );
		lowerButton.addSelectionListener( new LowerCaseListener( this ) );
		digitsButton = createCheck( composite, "passwordGeneratorDialog.digits" );
		digitsButton.addSelectionListener( new DigitsListener( this ) );
		symbolsButton = createCheck( composite, "passwordGeneratorDialog.symbols" );
		// createCheck ticks every box; symbols alone are then switched back off.
		symbolsButton.setSelection( false );
		symbolsButton.addSelectionListener( new PreviewUpdateListener( this ) );

		new Label( composite, SWT.NONE ).setText( Messages.getMessage( "passwordGeneratorDialog.length" ) );
		lengthSpinner = new Spinner( composite, SWT.BORDER );
		// The length starts at 10, ranges from 4 to 64, steps by 1 and pages by 4.
		lengthSpinner.setValues( 10, 4, 64, 0, 1, 4 );
		lengthSpinner.addSelectionListener( new LengthListener( this ) );

		previewText = new Text( composite, SWT.BORDER | SWT.READ_ONLY );
		previewText.setFont( AppFonts.getPasswordFont() );
		previewText.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false, 2, 1 ) );

		Button generateButton = new Button( composite, SWT.PUSH );
		generateButton.setText( Messages.getMessage( "passwordGeneratorDialog.generate" ) );
		generateButton.addSelectionListener( new RefreshSelectionAdapter( this ) );
		Button copyButton = new Button( composite, SWT.PUSH );
		copyButton.setText( Messages.getMessage( "passwordGeneratorDialog.copy" ) );
		copyButton.addSelectionListener( new CopyGeneratedPasswordListener( this ) );

		// Here the first password is made before the button bar exists; JFace creates the buttons
		// after the dialog area, so getButton returns null, hence the null check in updatePreview.
		updatePreview();
		return container;
	}

	private Button createCheck( Composite parent, String key )
	{
		Button button = new Button( parent, SWT.CHECK );
		button.setText( Messages.getMessage( key ) );
		button.setSelection( true );
		button.setLayoutData( new GridData( SWT.LEFT, SWT.CENTER, false, false, 2, 1 ) );
		return button;
	}

	/**
	 * Each character is picked uniformly from chars; with 62 letters and digits, every position
	 * has 62 equal choices. chars must not be empty, because nextInt(0) throws.
	 */
	static String generate( String chars, int length )
	{
		StringBuffer sb = new StringBuffer( length );
		for ( int i = 0; i < length; i++ ) {
			sb.append( chars.charAt( random.nextInt( chars.length() ) ) );
		}
		return sb.toString();
	}

	void updatePreview()
	{
		String chars = "";
		if ( upperButton.getSelection() )
			chars += UPPER;
		if ( lowerButton.getSelection() )
			chars += LOWER;
		if ( digitsButton.getSelection() )
			chars += DIGITS;
		if ( symbolsButton.getSelection() )
			chars += SYMBOLS;
		// With no kind ticked, the password is empty and no random draw happens.
		password = chars.length() == 0 ? "" : generate( chars, lengthSpinner.getSelection() );
		previewText.setText( password );
		Button ok = getButton( IDialogConstants.OK_ID );
		if ( ok != null )
			ok.setEnabled( password.length() > 0 );
	}

	void copyToClipboard()
	{
		// An empty password is never copied to the clipboard.
		if ( password.length() > 0 )
			UiUtils.copyToClipboard( getShell().getDisplay(), password );
	}

	@Override
	protected void createButtonsForButtonBar( Composite parent )
	{
		createButton( parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true );
		createButton( parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false );
	}
}
