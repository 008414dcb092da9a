/*
 * Listens to the move-items dialog's tree, storing the latest selection in the dialog's static
 * lastSelection and running a ShowTargetFolderJob for its first element. The stored selection is
 * shared across dialog instances, and an empty selection passes null to the job.
 */
package unnamed;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;

class TreeSelectionListener
   implements ISelectionChangedListener
{
   final MoveItemsDialog owner;
   private final TreeViewer viewer;

   TreeSelectionListener(MoveItemsDialog moveitemsdialog, TreeViewer treeviewer)
   {
      owner = moveitemsdialog;
      
      viewer = treeviewer;
   }

   
   public void selectionChanged(SelectionChangedEvent selectionchangedevent)
   {
      MoveItemsDialog.lastSelection = (IStructuredSelection)viewer.getSelection();
      Object obj = MoveItemsDialog.lastSelection.getFirstElement();
      WorkbenchController.getInstance4().execute( new ShowTargetFolderJob(this, obj), null );
   }
}
