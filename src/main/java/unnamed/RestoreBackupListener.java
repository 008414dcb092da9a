package unnamed;

import com.fensalix.bfolders.base.BaseController;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Restores the database from a backup file instead of creating a new one.
 */
class RestoreBackupListener extends SelectionAdapter {
    final NewDatabaseDialog owner;

    RestoreBackupListener(NewDatabaseDialog owner) {
        this.owner = owner;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        // Offers only files with the database extension; the runnable that opens the choice is
        // given by class name.
        WorkbenchController.getInstance().showChoices(new String[] { "*" + BaseController.DATABASE_FILE_EXTENSION },
                OpenFileRunnable.class.getName());
    }
}
