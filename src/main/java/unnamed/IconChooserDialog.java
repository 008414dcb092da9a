/*
 * A banner dialog that lets the user pick an icon by clicking it. It shows a default entry tagged
 * with the empty code and a ten-column grid with one label per code from IconCodes. Each label
 * stores its code as widget data. Hover listeners keep the current choice left-aligned and every
 * other icon centered. A click copies that label's code into selectedIcon, sets the OK return code
 * and closes the dialog. The dialog returns no button bar.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.utils.AlignmentLabel;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class IconChooserDialog extends BannerDialog {

	

    /**
     * A caller may set this before opening so the matching icon starts left-aligned. After a click
     * it holds that icon's code, where the empty string means the default icon.
     */
    public String selectedIcon;

    private Composite iconPanel;
    private AlignmentLabel defaultIconControl;
    private Composite iconGrid;

    public IconChooserDialog(Shell parentShell) {
        super( parentShell );

    }

    @Override
    protected Control createDialogArea( Composite parent ) {
        setMessage( Messages.getMessage( "iconChooserDialog.message" ) );
        setTitle( Messages.getMessage( "iconChooserDialog.title" ) );

        Composite area = (Composite) super.createDialogArea( parent );

        this.iconPanel = new Composite( area, SWT.NONE );
        // Two columns hold the caption on the left and the default icon beside it.
        this.iconPanel.setLayout( new GridLayout( 2, false ) );
        this.iconPanel.setLayoutData( new GridData( GridData.FILL_BOTH ) );

        Label defaultIconLabel = new Label( this.iconPanel, SWT.NONE );
        defaultIconLabel.setText( Messages.getMessage( "iconChooserDialog.showDefaultIcon" ) );

        this.defaultIconControl = new AlignmentLabel( this.iconPanel );

        this.iconGrid = new Composite( this.iconPanel, SWT.NONE );
        this.iconGrid.setLayout( new GridLayout( 10, false ) );

        // The grid spans both columns of the panel and sits 10 pixels below the default row.
        GridData gd = new GridData( SWT.LEFT, SWT.CENTER,  false, false, 2, 1 );
        gd.verticalIndent = 10;
        this.iconGrid.setLayoutData( gd );

        // Two empty labels fill the next row of the two-column panel.
        new Label( this.iconPanel, SWT.NONE );
        new Label( this.iconPanel, SWT.NONE );


        populateIcons();

        return area;
    }

	@Override
	public void create() {
		super.create();
		// Packing after the base create sizes the shell to its content instead of the 450 by 300
		// initial size.
		this.getShell().pack();
	}

    void populateIcons() {
        this.defaultIconControl.setImage( CardIcons.getIcon( "" ) );
        this.defaultIconControl.setData( "" );
        // A null selectedIcon matches nothing here or in the loop, so no icon starts left-aligned.
        if ( "".equals( this.selectedIcon ) ) {
            this.defaultIconControl.alignLeft();
        }
        addIconListeners( this.defaultIconControl );

        for ( String name : IconCodes.getAllCodes() ) {
            AlignmentLabel al = new AlignmentLabel( this.iconGrid );
            al.setImage( CardIcons.getIcon( name ) );
            al.setData( name );
            if ( name.equals( this.selectedIcon ) ) {
                al.alignLeft();
            }
            addIconListeners( al );
        }

    }

    @Override
    protected Control createButtonBar( Composite parent ) {
        return null;
    }

    @Override
    protected void createButtonsForButtonBar( Composite parent ) {
        createButton( parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false );
    }

    private void addIconListeners( AlignmentLabel control ) {
        control.addMouseTrackListener( new MouseHoverListener( this ) );
        control.addMouseListener( new MouseClickListener( this ) );

    }

    protected void onIconClicked( MouseEvent e ) {
        // The data is the code stored by populateIcons, so a default-entry click yields the empty
        // string.
        this.selectedIcon = (String) ( (AlignmentLabel) e.widget ).getData();
        this.setReturnCode( OK );
        this.close();
    }

    protected void onIconEntered( MouseEvent e ) {
        AlignmentLabel control = (AlignmentLabel) e.widget;

        // Events can arrive after the dialog has disposed the label.
        if ( !control.isDisposed() ) {
            String thisIcon = (String) control.getData();
            // Applies the same rule as the exit handler: the selected icon is left-aligned and all
            // others are centered.
            if ( thisIcon.equals( this.selectedIcon ) ) {
                control.alignLeft();
            }
            else {
                control.alignCenter();
            }
        }
    }

    protected void onIconExited( MouseEvent e ) {
        AlignmentLabel control = (AlignmentLabel) e.widget;

        if ( ((String)control.getData()).equals( this.selectedIcon ) ) {
            control.alignLeft();
        }
        else {
            control.alignCenter();
        }
    }

    @Override
    protected Point getInitialSize() {
        return new Point( 450, 300 );
    }
}
