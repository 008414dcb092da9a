/*
 * Selection listener that opens a PasswordGeneratorDialog over the holder composite's shell and
 * writes the generated password into the given text field.
 */
package unnamed;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Text;

class GeneratePasswordListener implements SelectionListener {

  final FieldEditorFactory outer;

  GeneratePasswordListener(FieldEditorFactory outer, CompositeHolder u, Text text) {
    this.outer = outer;
    view = u;
    this.text = text;
  }

private final CompositeHolder view;

  private final Text text;

  @Override
  public void widgetDefaultSelected(SelectionEvent e) {
  }

  @Override
  public void widgetSelected(SelectionEvent e) {
     PasswordGeneratorDialog dialog = new PasswordGeneratorDialog(
           view.composite.getShell());
     // Cancelling or closing the dialog leaves the text field untouched.
     if (dialog.open() != Window.OK)
     {
        return;
     }
     text.setText(dialog.getPassword());
  }

}
