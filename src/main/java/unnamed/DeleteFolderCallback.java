/*
 * Answer listener that ignores the answer object it is given and opens a new
 * DeleteCurrentFolderOperation, built with true, through the owning operation's session.
 */
package unnamed;

import com.fensalix.bfolders.base.AnswerListener;

class DeleteFolderCallback implements AnswerListener {
    final DeleteFolderOperation owner;

    DeleteFolderCallback(DeleteFolderOperation owner){
        this.owner = owner;
    }

    @Override
    public void accept(Object event) {
        DeleteCurrentFolderOperation evt = new DeleteCurrentFolderOperation(true);
        owner.session.openDocument(evt, null);
    }

}
