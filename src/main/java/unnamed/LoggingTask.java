/*
 * Runnable base class: run calls execute and reports any Exception to the base controller instead
 * of letting it escape.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;

public abstract class LoggingTask implements Runnable {

    @Override
    public void run() {
        try {
            execute();
        }
        catch ( Exception e ) {
            BaseController.getInstance().reportError( e );
        }
    }

    protected abstract void execute();

}
