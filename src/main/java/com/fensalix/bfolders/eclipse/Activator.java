package com.fensalix.bfolders.eclipse;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The main plugin class to be used in the desktop.
 */
public class Activator extends AbstractUIPlugin {
	
  /**
   * A second launch that finds the workspace locked creates this file in the instance location
   * before it exits.
   */
  private static final String PING_FILE_NAME = "ping";

  // The plug-in ID
	public static final String PLUGIN_ID = "com.fensalix.bfolders.eclipse"; //$NON-NLS-1$

	// The plug-in subfolder of working directory
	public static final String PLUGIN_FOLDER_NAME = "plugin";
	
	// The shared instance
	private static Activator instance;
	
  // lock file which locks the instance location
  private File lockFile;
  private RandomAccessFile lockAccessFile;
  private FileChannel lockChannel;
  private FileLock fileLock;

  // instance working directory
  File instanceLocation;

  // ping file
  public File pingFile;
  
	/**
	 * Starts plug-in
	 * @param context
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		instance = this;
		// The instance location must be set before ensureSingleInstance, which builds the lock and
		// ping paths from it.
		instanceLocation = new File(Platform.getInstanceLocation().getURL().getFile());
		ensureSingleInstance();
	}

  /**
   * Ensures that plugin has only one instance for current workspace
   */
  private void ensureSingleInstance() throws IOException {
    pingFile = new File(instanceLocation, PING_FILE_NAME); 
    lockFile = new File(instanceLocation, "inuse.lock");
    lockFile.getParentFile().mkdirs();
    lockAccessFile = new RandomAccessFile(lockFile, "rw");
    lockChannel = lockAccessFile.getChannel();
    // tryLock returns null instead of waiting when another process already holds the lock on this
    // file.
    fileLock = lockChannel.tryLock();
    if (fileLock == null) {
      try {
        // Failure to create the ping file is ignored, since the process exits either way.
        pingFile.createNewFile();
      } catch (IOException e) {
        // ignore
      }
      // Ends the whole JVM from inside bundle start, so nothing else in this launch runs.
      System.exit(0);
    } else {
      // Only the process that owns the lock schedules the lock file for removal at normal JVM
      // exit.
      lockFile.deleteOnExit();
    }
  }

  /**
   * Releases the lock
   */
  private void releaseLock() throws IOException {
    // Releases the lock, then the channel, then the file. It relies on start having acquired the
    // lock, because a launch without it has already exited.
    fileLock.release();
    lockChannel.close();
    lockAccessFile.close();
  }

  /**
	 * Stops plugin
	 * @param context
	 */
	public void stop(BundleContext context) throws Exception {
		// Clearing the instance first means the static log methods drop messages from here on.
		instance = null;
		releaseLock();
		super.stop(context);
	}

	/**
	 * Gets singleton
	 * @return the singleton instance.
	 */
	public static Activator getInstance() {
		return instance;
	}
	
	/**
	 * Gets plugin-relative image descriptor
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

  /**
   * Logs status
   * @param status
   */
  public static void logStatus(IStatus status) {
    // Before start and after stop there is no instance, so the status is silently discarded.
    if (getInstance() != null) {
      getInstance().getLog().log(status);
    }
  }
  
  /**
   * Logs error 
   * @param message
   * @param error
   */
  public static void logError(String message, Throwable error) {
    logStatus(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK, message, error));
  }

  /**
   * Logs warning 
   * @param message
   * @param error
   */
  public static void logWarning(String message, Throwable error) {
    logStatus(new Status(IStatus.WARNING, PLUGIN_ID, IStatus.OK, message, error));
  }

  /**
   * Logs info 
   * @param message
   * @param error
   */
  public static void logInfo(String message, Throwable error) {
    logStatus(new Status(IStatus.INFO, PLUGIN_ID, IStatus.OK, message, error));
  }

  
  public File getInstanceLocation() {
    return instanceLocation;
  }
  
  public File getLicenseFile() {
    return new File(instanceLocation, "license.key");  
  }
  
  /**
   * Packs major.minor.micro into one int with two decimal digits per part, so 5.2.13 gives 50213.
   * The qualifier is ignored.
   */
  public int getVersionNumber() {
    Version version = getBundle().getVersion();
    // A part above 99 would spill into the next field and make numbers collide, so it is rejected.
    if (version.getMajor() <= 99 && version.getMinor() <= 99 && version.getMicro() <= 99) {
      return (version.getMajor() * 10000 + version.getMinor() * 100 + version.getMicro());  
    }
    throw new AssertionError("Illegal version format");
  }
}
