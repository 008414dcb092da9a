package unnamed;

import com.fensalix.bfolders.eclipse.Perspective;

import org.eclipse.jface.util.Policy;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;
import org.eclipse.ui.statushandlers.AbstractStatusHandler;

public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor {

    private WorkbenchController controller;

    public ApplicationWorkbenchAdvisor() {
    }

    @Override
    public void initialize(IWorkbenchConfigurer configurer) {
        super.initialize(configurer);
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
        controller.enqueueUi(new ControllerStartTask(controller));
    }

    @Override
    public boolean preShutdown() {
        if (controller.isLoggedIn()) {
            controller.saveDatabase(null, true);
        }
        controller.getSyncController().stop();
        controller.getStateManager().stop();
        return super.preShutdown();
    }
}
