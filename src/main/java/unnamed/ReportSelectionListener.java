/*
 * When the widget is selected, resolves the view's text in a read transaction and shows it in a
 * message dialog on the view's shell, titled with the view's display name; failures go to the
 * controller's exception handler.
 */
package unnamed;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class ReportSelectionListener implements SelectionListener {
    final ReadModeRenderer owner;
    private final CompositeHolder view;

    ReportSelectionListener( ReadModeRenderer owner, CompositeHolder view ) {
        this.owner = owner;
        this.view = view;

    }

    public void widgetSelected( SelectionEvent event ) {
        LazyTextResolver resolver = new LazyTextResolver(this, view);

        try {
            TransactionRunner.runInReadTransaction(resolver, false);
            // Reached only when the read returns normally, so a failed read opens no dialog.
            MessageInfoDialog dialog = new MessageInfoDialog(view.composite.getShell(), view.displayName, resolver.text);
            dialog.open();
        } catch( Exception e ) {
            WorkbenchController.getInstance4().handleException( e );
        }
    }

    public void widgetDefaultSelected( SelectionEvent event ) {
        // nothing
    }
}
