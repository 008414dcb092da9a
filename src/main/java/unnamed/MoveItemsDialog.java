/*
 * Dialog for moving selected items: it shows a filterable folder tree of the selection's data view
 * and, on OK, opens a move operation to the location held by its navigator. The last tree
 * selection is kept in a static field so the next dialog can start on it.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.view.FancyElementLabelProvider;
import com.fensalix.bfolders.eclipse.view.FolderTreeContentProvider;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;

public class MoveItemsDialog extends BannerDialog {
  private SelectionState selectedItems;
  /**
   * Static, so it outlives each dialog instance; when set, a new dialog's tree opens with it
   * selected.
   */
  static IStructuredSelection lastSelection = null;

  Navigator targetFolderPicker;

  public MoveItemsDialog( Shell shell, SelectionState selectedItems ) {
    super( shell );
    this.selectedItems = selectedItems;
    targetFolderPicker = new Navigator();
  }

  @Override
  protected Control createDialogArea( Composite parent ) {
    Composite composite = (Composite) super.createDialogArea( parent );

    FilteredTreeWithColumns filteredTree = new FilteredTreeWithColumns( this, composite,
        SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION, new OwnerPatternFilter( this ) );
    TreeViewer targetTree = filteredTree.getViewer();
    Tree tree = targetTree.getTree();

    targetTree.setContentProvider( new FolderTreeContentProvider(
        WorkbenchController.getInstance4().getMainView().getThreePane().getServiceRegistry() ) );
    targetTree.setLabelProvider( new FancyElementLabelProvider( tree ) );
    targetTree.setInput( selectedItems.getDataView() );
    // Shows the top items and their direct children.
    targetTree.expandToLevel( 2 );
    if( lastSelection != null ) {
      targetTree.setSelection( lastSelection );
    }
    targetTree.addSelectionChangedListener( new TreeSelectionListener( this, targetTree ) );

    setTitle( "Move Items" );
    setMessage( "Move items to the selected folder." );
    return composite;
  }

  @Override
  protected void okPressed() {
    // Built before super.okPressed, which closes the dialog and so clears targetFolderPicker.
    MoveItemsOperation operation = new MoveItemsOperation( targetFolderPicker.getCurrentLocation(), selectedItems );
    WorkbenchController.getInstance4().openDocument( operation, null );
    super.okPressed();
  }

  @Override
  protected void configureShell( Shell shell ) {
    super.configureShell( shell );
    shell.setText( "Move Items" );
    shell.setSize( new Point( 600, 500 ) );
    // center the shell on its monitor
    Rectangle monitorBounds = shell.getMonitor().getBounds();
    Rectangle shellBounds = shell.getBounds();
    // For example, a 600-pixel-wide shell on a monitor at x 0 and 1920 wide lands at x (1920 -
    // 600) / 2 = 660.
    shell.setLocation( monitorBounds.x + ( ( monitorBounds.width - shellBounds.width ) / 2 ),
        monitorBounds.y + ( ( monitorBounds.height - shellBounds.height ) / 2 ) );
  }

  @Override
  public boolean close() {
    // Any later use of the navigator after close sees null.
    targetFolderPicker = null;
    return super.close();
  }
}
