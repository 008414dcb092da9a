package unnamed;

import com.fensalix.bfolders.base.Listener2;

class ResetListener implements Listener2 {
    final DeleteFolderOperation owner;

    ResetListener(DeleteFolderOperation owner){
        this.owner = owner;
    }

    @Override
    public void accept(Object event) {
        PeerEvent evt = new PeerEvent(true);
        owner.notifier.fire(evt, null);
    }

}
