/*
 * Binds a typed property to a JFace viewer's selection. execute loads the stored value and uses a
 * null UniqueID when no value exists. It optionally maps the value through the resolver, selects
 * the result in the viewer, and then attaches a BinderSelectionListener that is given this binder.
 */
package unnamed;

import com.fensalix.db.Transaction;
import com.fensalix.db.UniqueID;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;

public class ViewerSelectionBinder extends ControlBasedView
{
   private Viewer viewer;
   ContextLabelProvider resolver;

   protected ViewerSelectionBinder(TypedProperty property, Viewer theViewer, ContextLabelProvider theResolver)
   {
      super(property);
      viewer = theViewer;
      resolver = theResolver;
   }

   @Override
   protected void execute(Transaction txn)
   {
      Object selection = loadValue(txn);
      if (selection == null)
      {
         selection = UniqueID.createNull();
      }

      // Without a resolver, the raw value or the null UniqueID is selected directly; with one, the
      // label object the resolver creates for it is selected.
      Object object = (resolver == null) ? selection : resolver.createLabel(selection, txn);
      viewer.setSelection(selection == null ? new StructuredSelection() : new StructuredSelection(object));
      // Because it is added after setSelection, the listener is not told about the value loaded
      // here.
      viewer.addSelectionChangedListener(new BinderSelectionListener(this));
   }

   @Override
   public Control getControl()
   {
      // The viewer's own widget serves as this view's control.
      return viewer.getControl();
   }
}
