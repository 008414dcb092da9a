package unnamed;

import com.fensalix.bfolders.base.Listener2;

class DeleteFolderCallback implements Listener2 {
    final DeleteFolderOperation owner;

    DeleteFolderCallback(DeleteFolderOperation owner){
        this.owner = owner;
    }

    @Override
    public void accept(Object event) {
        ConfirmationOperation evt = new ConfirmationOperation(true);
        owner.session.openDocument(evt, null);
    }

}
