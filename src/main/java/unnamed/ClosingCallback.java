package unnamed;

import com.fensalix.bfolders.base.CommandCallback;

/**
 * Closes the new database dialog once the database is created.
 */
class ClosingCallback implements CommandCallback {
    final NewDatabaseDialog owner;

    ClosingCallback(NewDatabaseDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        // Closes only once the database has been created.
        owner.close();
    }

    @Override
    public void onError(Throwable e) {
        // On an error the dialog stays open and the error is shown.
        WorkbenchController.getInstance().showError(e);
    }
}
