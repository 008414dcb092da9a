/*
 * Turns a viewer selection change into a value for its ViewerSelectionBinder and runs the write
 * through SafeRunnable, so JFace handles an exception instead of letting it escape the event.
 */
package unnamed;

import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/* Writes the value chosen in the viewer of a ViewerSelectionBinder into the item. */
class BinderSelectionListener implements ISelectionChangedListener {
	final ViewerSelectionBinder binding;

	BinderSelectionListener(ViewerSelectionBinder binding) {
		this.binding = binding;
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		Object element = ((IStructuredSelection) event.getSelection()).getFirstElement();
		// Without a resolver the selected element itself is passed; otherwise its label text.
		Object argument = binding.resolver == null ? element : binding.resolver.getLabelText(element);
		SafeRunnable.run(new SafeActionRunner(this, argument));
	}
}
