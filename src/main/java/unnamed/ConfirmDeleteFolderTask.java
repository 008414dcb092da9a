/*
 * Wraps the owning delete-folder operation so that its execute step can run as a Runnable.
 */
package unnamed;

class ConfirmDeleteFolderTask implements Runnable {
    final DeleteFolderOperation owner;

    ConfirmDeleteFolderTask(DeleteFolderOperation owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.execute();
    }

}
