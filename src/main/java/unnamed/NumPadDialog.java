/*
 * Modal numeric keypad popup for a text field. showFor builds the shell and keypad and wires a
 * listener linking them to the field. It then places the popup centered below the field and runs
 * the SWT event loop until the shell is disposed, returning result. disposeShell closes the shell,
 * which ends that loop.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.view.NumPadComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class NumPadDialog extends Dialog {

  protected Object result;
  protected Shell shell;
  private NumPadComposite numpad;

  public NumPadDialog(Shell parent) {
    super(parent, SWT.NULL);
  }

  public Object showFor(final Text text) {
    createShell();

    numpad.addListener(new NumPadTextListener(this, text));
    
    shell.layout();
    // Packing after layout resizes the shell to the keypad's preferred size, replacing the 450 by
    // 300 set in createShell before that size is used for placement.
    shell.pack();

    Rectangle rect = text.getBounds();

    // place the dialog centered below the text field
    Point p = new Point((rect.x + rect.width/2), (rect.y + rect.height));

    Point loc = text.getParent().toDisplay(p);
    // Example: a field at x 100 with width 80 gives an anchor x of 140 in parent coordinates. Half
    // the shell width is subtracted after conversion to center it, and y drops a further 20
    // pixels.
    loc.x -= shell.getSize().x / 2;
    loc.y += 20;

    shell.setLocation(loc);

    shell.open();
    Display display = getParent().getDisplay();
    while (!shell.isDisposed()) {
      if (!display.readAndDispatch())
        display.sleep();
    }
    return result;
  }

  private void createShell() {
    shell = new Shell(getParent(), SWT.CLOSE | SWT.BORDER | SWT.APPLICATION_MODAL);
    shell.setSize(450, 300);
    shell.setText(Messages.getMessage("numpadDialog.title"));

    FillLayout layout = new FillLayout(SWT.HORIZONTAL);
    layout.marginWidth = 5;
    layout.marginHeight = 5;
    shell.setLayout(layout);

    numpad = new NumPadComposite(shell, SWT.NONE);
  }

  public void disposeShell() {
    shell.dispose();
  }
}
