/*
 * Writes a desktop entry for the application into the user's local applications folder, with Exec
 * and Icon pointing at the install location. The folder and the file are created when absent, and
 * the file is then overwritten with the entry text on every run. Failures are reported through the
 * workbench controller, with a UI message when the file cannot be created.
 */
package com.fensalix.bfolders.eclipse.handlers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.runtime.Platform;

import unnamed.WorkbenchController;

/**
 * Creates launcher icon on Linux
 */
public class CreateLauncherIconHandler extends AbstractHandler {

  public CreateLauncherIconHandler() {
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.commands.AbstractHandler#execute(org.eclipse.core.commands.ExecutionEvent)
	 */
	public Object execute(ExecutionEvent event) {
	  // Joined directly with file names below, with no separator added between them.
	  String installPath = Platform.getInstallLocation().getURL().getPath(); 
      // The executable path is single-quoted so spaces in it stay part of one argument, and
      // UBUNTU_MENUPROXY=0 is set in the launched environment.
      String entryText = 
	  "[Desktop Entry]\n"+
	  "Name=B-Folders 5\n"+
      "Exec=env UBUNTU_MENUPROXY=0 '" + installPath + "b-folders" + "'\n" +
      "Icon=" + installPath + "icon.xpm\n" +
      "Terminal=false\n" +
	  "Type=Application\n";
      
          
      
      String desktopPath = System.getProperty("user.home") + "/.local/share/applications";
      final File desktopFolder = new File(desktopPath); 
      if (!desktopFolder.exists()) {
        desktopFolder.mkdirs();
      }
      desktopFolder.setWritable(true);

      final String path = desktopPath + "/b-folders.desktop";
      final File file = new File(path);
      try {
        if (!file.exists()) {
          if (!file.createNewFile()) {
            WorkbenchController.getInstance4().runInUi(new Runnable() { public void run() {
              WorkbenchController.getInstance4().showMessage("Creating Desktop Entry", "Cannot create file: " + file.getAbsolutePath().toString());
            }});
          }
          file.setExecutable(true, false);
        }
      } catch (IOException e) {
        WorkbenchController.getInstance4().reportError(e);
      }
      
      file.setWritable(true);
      
      // PrintWriter on a File creates or truncates it, and finally closes the writer so the text
      // is flushed even after an error.
      PrintWriter writer = null;
      try {
        writer = new PrintWriter(file);
        writer.write(entryText);
        
     } catch (FileNotFoundException e) {
       WorkbenchController.getInstance4().reportError(e);
     } finally {
       if (writer != null) {
         writer.close();
       }
     }
     
    return null;
	}

}
