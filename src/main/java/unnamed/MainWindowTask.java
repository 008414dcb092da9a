/*
 * Base for tasks that, on macOS Cocoa, first minimize a visible main window and then run their own
 * doWork; it also reports whether any open shell is application-modal.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.Application;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public abstract class MainWindowTask implements Runnable {
  public static boolean hasApplicationModalShell() {
    for( Shell shell : Display.getDefault().getShells() ) {
      if( ( shell.getStyle() & SWT.APPLICATION_MODAL ) != 0 ) {
        return true;
      }
    }
    return false;
  }

  private void minimizeMainWindow() {
    if( Application.IS_COCOA ) {
      Shell shell = WorkbenchController.getInstance4().getShell();
      // A missing, disposed or hidden shell is left alone.
      if( shell != null && !shell.isDisposed() && shell.isVisible() ) {
        shell.setMinimized( true );
      }
    }
  }

  protected abstract void doWork();

  @Override
  public void run() {
    minimizeMainWindow();
    doWork();
  }
}
