/*
 * When the widget is selected, reads the held view's field text in a read transaction and puts it
 * on the clipboard; any exception goes to the controller's exception handler and nothing is
 * copied.
 */
package unnamed;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class CopyFieldListener implements SelectionListener {
    final ReadModeRenderer owner;
    private final CompositeHolder view;
    
    CopyFieldListener( ReadModeRenderer owner, CompositeHolder view ) {
        this.owner = owner;
        this.view = view;

    }
    
    public void widgetSelected( SelectionEvent event ) {
        ReadFieldTextTask task = new ReadFieldTextTask(this, view );
        try {
            TransactionRunner.runInReadTransaction(task, false);
            // Reached only when the read did not throw, so task.text comes from the transaction
            // above.
            WorkbenchController.getInstance4().copyToClipboard(task.text);
        } catch( Exception e ) {
            WorkbenchController.getInstance4().handleException( e );
        }
    }
    
    public void widgetDefaultSelected( SelectionEvent event ) {
        // nothing
    }
}
