/*
 * Runnable that asks the shared BaseController to open the file given at construction.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;

import java.io.File;

public class OpenFileRunnable implements Runnable {

    private File file;

    public OpenFileRunnable(File file) {
        this.file = file;
    }

    @Override
    public void run() {
        BaseController.getInstance().openFile(file);
    }

}
