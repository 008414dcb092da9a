/*
 * Dialog for choosing a field's data type and emphasis style. It starts from the values given to
 * the constructor and shows them in a list and in three radio buttons. On a button press it copies
 * the user's choice back into the same fields that getStyle and getType return. createDialogArea
 * builds the widgets, and create then fills the list and labels and applies the initial values.
 * buttonPressed reads the widgets back for every button, Cancel included, before the base class
 * handles the press.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.Application;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

public class FormatDialog extends BannerDialog
{
	private ListViewer typeViewer;
	private Button emphasizedButton;
	private Button normalButton;
	private Button strongButton;
	private Composite contentComposite;
	/**
	 * The SWT list behind typeViewer, kept so that its GridData can be given size hints on GTK.
	 */
	private List typeList;

	/**
	 * Set from the constructor, shown by applySelection and overwritten by saveSelection.
	 */
	private FieldEmphasis style;
	private FieldDataType type;

	public FormatDialog( Shell parent, FieldEmphasis style, FieldDataType type )
	{
		super( parent );
		this.style = style;
		this.type = type;
	}

	public FieldEmphasis getStyle()
	{
		return style;
	}

	public FieldDataType getType()
	{
		return type;
	}

	@Override
	public void create()
	{
		// super.create runs createDialogArea first, so the viewer and buttons exist before they
		// are configured here.
		super.create();
		typeViewer.setLabelProvider( new LabelProvider() );
		typeViewer.setContentProvider( new ArrayContentProvider() );
		// Only these six types are offered. A type passed in that is not among them finds no list
		// entry, so nothing is shown as selected.
		typeViewer.setInput( new FieldDataType[] { FieldDataType.AUTO, FieldDataType.URI_UNC,
				FieldDataType.PHONE, FieldDataType.EMAIL, FieldDataType.PASSWORD, FieldDataType.SECRET_NUMBER } );
		normalButton.setText( FieldEmphasis.NORMAL.toString() );
		emphasizedButton.setText( FieldEmphasis.EMPHASIZED.toString() );
		strongButton.setText( FieldEmphasis.STRONG.toString() );
		// Comes after the input and labels are set, because selecting a type needs the list to be
		// filled.
		applySelection();
		// Packing resizes the shell to fit the filled widgets, replacing the size from
		// getInitialSize.
		getShell().pack();
	}

	private void saveSelection()
	{
		// Takes the first selected list element, which is null if nothing is selected.
		type = (FieldDataType)((IStructuredSelection)typeViewer.getSelection()).getFirstElement();
		// If no radio button is selected, style keeps its previous value.
		if ( normalButton.getSelection() ) {
			style = FieldEmphasis.NORMAL;
		} else if ( emphasizedButton.getSelection() ) {
			style = FieldEmphasis.EMPHASIZED;
		} else if ( strongButton.getSelection() ) {
			style = FieldEmphasis.STRONG;
		}
	}

	@Override
	protected void buttonPressed( int buttonId )
	{
		// Saved before super so that the values are already in place when the base class closes
		// the dialog.
		saveSelection();
		super.buttonPressed( buttonId );
	}

	private void applySelection()
	{
		typeViewer.setSelection( new StructuredSelection( type ) );
		// style must not be null here, because a switch on a null enum throws
		// NullPointerException.
		switch ( style ) {
		case NORMAL:
			normalButton.setSelection( true );
			break;
		case EMPHASIZED:
			emphasizedButton.setSelection( true );
			break;
		case STRONG:
			strongButton.setSelection( true );
			break;
		}

		// On GTK the list gets fixed hints of 120 by 150 pixels; on other platforms it keeps its
		// computed size.
		if ( Application.IS_GTK ) {
			GridData data = (GridData)typeList.getLayoutData();
			data.widthHint = 120;
			data.heightHint = 150;
		}

		// Lays out again so that the new hints take effect.
		contentComposite.layout();
	}

	/**
	 * Create contents of the dialog
	 * @param parent
	 */
	@Override
	protected Control createDialogArea( Composite parent )
	{
		setMessage( Messages.getMessage( "formatDialog.message" ) );
		setTitle( Messages.getMessage( "formatDialog.title" ) );

		// Builds a two-column row that holds the data type group on the left and the style group
		// on the right.
		Composite container = (Composite)super.createDialogArea( parent );
		contentComposite = new Composite( container, SWT.NONE );
		contentComposite.setLayout( new GridLayout( 1, false ) );
		contentComposite.setLayoutData( new GridData( GridData.FILL_BOTH ) );
		Composite stylesComposite = new Composite( contentComposite, SWT.NONE );
		stylesComposite.setLayoutData( new GridData( SWT.CENTER, SWT.CENTER, true, true, 1, 1 ) );
		GridLayout stylesCompositeLayout = new GridLayout( 2, false );
		stylesCompositeLayout.horizontalSpacing = 20;
		stylesComposite.setLayout( stylesCompositeLayout );

		Group classificationGroup = new Group( stylesComposite, SWT.NONE );
		classificationGroup.setLayoutData( new GridData( SWT.LEFT, SWT.FILL, false, false, 1, 1 ) );
		classificationGroup.setSize( 104, 79 );
		classificationGroup.setText( Messages.getMessage( "formatDialog.group.type" ) );
		classificationGroup.setLayout( new GridLayout( 1, false ) );

		Composite composite_2 = new Composite( classificationGroup, SWT.NONE );
		composite_2.setLayoutData( new GridData( SWT.FILL, SWT.FILL, false, false, 1, 1 ) );
		GridLayout gridLayout_1_1 = new GridLayout( 1, false );
		gridLayout_1_1.marginWidth = 0;
		gridLayout_1_1.marginHeight = 0;
		composite_2.setLayout( gridLayout_1_1 );

		// The viewer is only given a label provider, a content provider and input later, in
		// create.
		typeViewer = new ListViewer( composite_2, SWT.BORDER | SWT.V_SCROLL );
		typeList = typeViewer.getList();
		typeList.setLayoutData( new GridData( SWT.CENTER, SWT.CENTER, false, false, 1, 1 ) );

		Group styleGroup = new Group( stylesComposite, SWT.NONE );
		styleGroup.setLayoutData( new GridData( SWT.LEFT, SWT.FILL, false, false, 1, 1 ) );
		styleGroup.setSize( 296, 44 );
		styleGroup.setText( Messages.getMessage( "formatDialog.group.style" ) );
		styleGroup.setLayout( new GridLayout( 1, false ) );

		Composite composite = new Composite( styleGroup, SWT.NONE );
		composite.setLayoutData( new GridData( SWT.CENTER, SWT.CENTER, true, true, 1, 1 ) );
		GridLayout gridLayout = new GridLayout( 1, false );
		gridLayout.verticalSpacing = 10;
		composite.setLayout( gridLayout );

		// The three radio buttons share one parent composite, so SWT lets at most one of them be
		// selected. Their labels are set in create.
		normalButton = new Button( composite, SWT.RADIO );
		normalButton.setSize( 61, 16 );

		emphasizedButton = new Button( composite, SWT.RADIO );
		emphasizedButton.setSize( 71, 16 );

		strongButton = new Button( composite, SWT.RADIO );
		strongButton.setSize( 56, 16 );

		return container;
	}

	/**
	 * Create contents of the button bar
	 * @param parent
	 */
	@Override
	protected void createButtonsForButtonBar( Composite parent )
	{
		// OK is the default button.
		createButton( parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true );
		createButton( parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false );
	}

	@Override
	protected Point getInitialSize()
	{
		// The size returned here is replaced when create packs the shell.
		return new Point( 450, 300 );
	}
}
