package unnamed;

import com.fensalix.bfolders.eclipse.Perspective;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.util.Policy;
import org.eclipse.ui.IWorkbenchPreferenceConstants;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;
import org.eclipse.ui.statushandlers.AbstractStatusHandler;

/**
 * Workbench setup for the program: the key scheme, the status log and handler, the first
 * perspective, and saving the open database on shutdown.
 */
public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor {

    private static final String KEY_SCHEME_ID = "com.fensalix.bfolders.scheme";

    private WorkbenchController controller;

    public ApplicationWorkbenchAdvisor() {
        // the scheme of the program's keys: they take CTRL+S/P/F from the workbench's save, print and find
        PlatformUI.getPreferenceStore().setDefault(IWorkbenchPreferenceConstants.KEY_CONFIGURATION_ID, KEY_SCHEME_ID);
    }

    @Override
    public void initialize(IWorkbenchConfigurer configurer) {
        super.initialize(configurer);
        // The workbench saves its window layout on exit and restores it at the next start.
        configurer.setSaveAndRestore(true);
        Policy.setLog(new StatusLogger(this));
        // before any window: the action bars and views use the controller
        controller = new WorkbenchController();
    }

    // public for Application.closeWorkbenchEmergency()
    @Override
    public IWorkbenchConfigurer getWorkbenchConfigurer() {
        return super.getWorkbenchConfigurer();
    }

    @Override
    public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
        return new MainWindowAdvisor(configurer);
    }

    @Override
    public String getInitialWindowPerspectiveId() {
        return Perspective.ID;
    }

    @Override
    public AbstractStatusHandler getWorkbenchErrorHandler() {
        return new LogStatusHandler();
    }

    @Override
    public void postStartup() {
        super.postStartup();
        // Queued only after the workbench is up, so the controller starts with its windows already
        // open.
        controller.enqueueUi(new ControllerStartTask(controller));
    }

    @Override
    public boolean preShutdown() {
        if (controller.isLoggedIn()) {
            // off the UI thread, as a lock or an autosave saves: the views refresh themselves
            // in the UI thread while a save ends an edit
            try {
                // Runs forked and cannot be cancelled; this call blocks until the save has
                // finished.
                new ProgressMonitorDialog(controller.getShell()).run(true, false,
                        new ProgressRunnableAdapter(new ShutdownSaveTask(controller)));
            }
            catch (InvocationTargetException e) {
                controller.reportError(e);
            }
            catch (InterruptedException e) {
            }
        }
        // Stopped only after the save has returned, so neither stops while a save is running.
        controller.getSyncController().stop();
        controller.getStateManager().stop();
        // started by "java -jar org.eclipse.osgi" (no native launcher): let EclipseStarter.main
        // stop the framework and exit with the program's exit code instead of keeping the JVM
        System.setProperty("osgi.noShutdown", "false");
        // The workbench goes ahead with the shutdown only if the base class agrees.
        return super.preShutdown();
    }
}
