/*
 * Handles a request for a new context: the user is prompted for a context name. If the prompt
 * gives an id, a NewContextSelector for the combo viewer runs in a read transaction. Any failure
 * goes to the workbench controller's handleError.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.utils.UiUtils;
import com.fensalix.db.UniqueID;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewContextListener extends SelectionAdapter {

  final FieldEditorFactory outer;

  NewContextListener(FieldEditorFactory outer, CompositeHolder u,
      ComboViewer viewer) {
    super();
    this.outer = outer;
    view = u;
    this.viewer = viewer;
  }

  private final CompositeHolder view;

  private final ComboViewer viewer;
  
  public void widgetSelected(SelectionEvent e) {
    UniqueID id = UiUtils.promptForContextName(view.composite.getShell());
    // A null id ends the handler without opening a transaction.
    if (id == null) {
      return;
    }
    try {
      TransactionRunner.runInReadTransaction(
          new NewContextSelector(this, viewer, id), false);
    } catch (Exception e1) {
      WorkbenchController.getInstance().handleError(e1);
    }
  }

}
