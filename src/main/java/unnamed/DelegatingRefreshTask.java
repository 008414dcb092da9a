/*
 * Asks the owning listener's owner to update its status, so that the refresh can run as a
 * Runnable.
 */
package unnamed;

class DelegatingRefreshTask implements Runnable {
    final ServiceStateListener owner;

    DelegatingRefreshTask(ServiceStateListener owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.updateStatus();
    }

}
