/*
 * Equinox application entry point that creates the SWT display and runs the workbench with one
 * shared advisor. A restart code from the workbench becomes an application restart. Stopping
 * closes the workbench on its display thread, and static helpers use the same advisor.
 */
package com.fensalix.bfolders.eclipse;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

import unnamed.ApplicationWorkbenchAdvisor;


public class Application implements IApplication {

  /**
   * Computed once at class load from the SWT platform name, so at most one of these flags is true.
   */
  public static final boolean IS_WIN32 = "win32".equals(SWT.getPlatform());
  public static final boolean IS_GTK = "gtk".equals(SWT.getPlatform());
  public static final boolean IS_COCOA = "cocoa".equals(SWT.getPlatform());

  static ApplicationWorkbenchAdvisor advisor = new ApplicationWorkbenchAdvisor();
  
  public static ApplicationWorkbenchAdvisor getAdvisor() {
    return advisor;
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.equinox.app.IApplication#start(org.eclipse.equinox.app.IApplicationContext)
   */
  public Object start(IApplicationContext context) {
    Display display = PlatformUI.createDisplay();
    try {
      // Blocks until the workbench exits, and the finally block disposes the display whether this
      // returns or throws.
      int returnCode = PlatformUI.createAndRunWorkbench(display, advisor);
      if (returnCode == PlatformUI.RETURN_RESTART) {
        return IApplication.EXIT_RESTART;
      } else {
        return IApplication.EXIT_OK;
      }
    } finally {
      display.dispose();
    }
  }

  /* (non-Javadoc)
   * @see org.eclipse.equinox.app.IApplication#stop()
   */
  public void stop() {
    final IWorkbench workbench = PlatformUI.getWorkbench();
    if (workbench == null) {
      return;
    }
    final Display display = workbench.getDisplay();
    // syncExec runs the close on the display's UI thread and waits; the disposed check skips
    // closing once the display is gone.
    display.syncExec(new Runnable() {
      public void run() {
        if (!display.isDisposed()) {
          workbench.close();
        }
      }
    });
  }

  /**
   * Returns true if running on Windows 7
   * @return
   */
  public static boolean isWindows7() {
    // Only the os.version property is read, so any system that reports 6.1 matches.
    return "6.1".equals(System.getProperty("os.version"));
  }

  /**
   * Emergency close of workbench
   */
  public static void closeWorkbenchEmergency() {
    advisor.getWorkbenchConfigurer().emergencyClose();
  }
  
}
